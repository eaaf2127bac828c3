package unnamed;

/** A network's source of ads of type T for one placement. */
public interface AdModuleContract<T> {
}
