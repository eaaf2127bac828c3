package unnamed;

/**
 * The schema of a message type of class T, as ProtoFactory hands it out (protobuf's own Schema is
 * not public).
 */
public interface Schema<T> {
}
