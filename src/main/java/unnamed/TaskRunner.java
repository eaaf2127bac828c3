package unnamed;

/** NativeAdModule holds one of these; nothing calls it. */
final class TaskRunner {
}
