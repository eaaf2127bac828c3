/*
 * Logging entry points whose bodies are empty, so every call, including flush, has no effect.
 */
package unnamed;

/**
 * A simple logger
 */
public final class Logger {

  public static void log(String tag) {

  }

  public static void logWithArg(String tag, Object arg) {

  }

  public static void logWithArgs(String tag, Object arg1, Object arg2, Object arg3) {

  }

  public static void flush() {

  }
}
