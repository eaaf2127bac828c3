/*
 * Holds one country's id, name, calling code, ISO region (which also names its flag image) and
 * time zone id. Only getters are exposed and no constructor takes values, so code that holds a
 * Country can read it but never change it.
 */
package android.os.vo;

/**
 * A country the app calls: code is the calling code, fileName the ISO region (also the name of its
 * flag image), timeZone its time zone id.
 */
public class Country {
    private int id;
    private String code;
    private String name;
    private String fileName;
    private String timeZone;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
