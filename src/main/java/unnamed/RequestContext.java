package unnamed;

/**
 * The name some request functions use for RequestLoadingCallback.
 */
public interface RequestContext extends RequestLoadingCallback {
}
