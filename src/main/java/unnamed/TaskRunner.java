package unnamed;

/** AdModule3 holds one of these; nothing calls it. */
final class TaskRunner {
}
