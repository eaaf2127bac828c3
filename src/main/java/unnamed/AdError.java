/*
 * Holds an immutable pair of a numeric error code and a message; toString prints both for logs.
 */
package unnamed;

/** Why an ad load failed. */
public final class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError(code=" + code + ", message=" + message + ")";
    }
}
