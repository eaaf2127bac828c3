/*
 * Names two versions, PROTO2 and PROTO3; allVersions builds a new array on each call, so callers
 * may modify it.
 */
package unnamed;

public enum ProtoVersion {
    PROTO2,
    PROTO3;

    ProtoVersion() {
    }

    public static ProtoVersion[] allVersions() {
        return new ProtoVersion[]{PROTO2, PROTO3};
    }
}
