package unnamed;

/** The type of the CREATOR constants of Timeline, its Window2 and Period, and Version. */
public interface BundleableCreator<T> {}
