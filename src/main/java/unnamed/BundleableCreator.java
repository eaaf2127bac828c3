package unnamed;

/** The type of the CREATOR constants of Timeline, its Window and Period, and Version. */
public interface BundleableCreator<T> {}
