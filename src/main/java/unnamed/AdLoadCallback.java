package unnamed;

/** The caller's callback that an ad loader hands on with its request. */
public interface AdLoadCallback {
}
