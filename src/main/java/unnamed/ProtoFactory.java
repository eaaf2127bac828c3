package unnamed;

import com.google.protobuf.l0;

public interface ProtoFactory {
  /**
   * Returns an l0 typed to the requested class, so result matches argument.
   */
  public <T> l0<T> create(Class<T> type);
}
