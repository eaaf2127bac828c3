package unnamed;

public interface ProtoFactory {
  /**
   * Returns a Schema typed to the requested class, so result matches argument.
   */
  public <T> Schema<T> create(Class<T> type);
}
