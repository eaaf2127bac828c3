/*
 * Collects device and install facts in private fields that Gson writes out under their own names,
 * so renaming a field changes the key the server receives. Every field starts as null or 0 until
 * its setter runs. Gson by default leaves out fields that are still null, so unset text fields are
 * not sent at all. Nothing here reads a value back.
 */
package android.os.vo;

/**
 * The device facts sent to sign in. Only setters: the app builds it and Gson sends its fields.
 */
public final class UserAccount {
    private String advertisingId;
    private String macAddress;
    private String uuid;
    private String channel;
    private String deviceId;
    private String location;
    /**
     * These three version fields are plain ints, so a field that was never set and one set to 0
     * are sent as the same 0.
     */
    private int fbVersion;
    private int fbLiteVersion;
    private int gpVersion;
    private String gclick;
    private int crashType;

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setFbVersion(int fbVersion) {
        this.fbVersion = fbVersion;
    }

    public void setFbLiteVersion(int fbLiteVersion) {
        this.fbLiteVersion = fbLiteVersion;
    }

    public void setGpVersion(int gpVersion) {
        this.gpVersion = gpVersion;
    }

    public void setGclick(String gclick) {
        this.gclick = gclick;
    }

    public void setCrashType(int crashType) {
        this.crashType = crashType;
    }
}
