/*
 * Stand-in for the analytics service, which can't be had here: it records nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Analytics {
    private Analytics() {
    }

    public static void logAdEvent(String name, AdModule adModule) {
    }

    public static void logAdEvent(String name, AdModule adModule, AdError adError) {
    }

    public static void logEvent(String name, String value) {
    }

    public static void logEvent(String name, EventParams params) {
    }

    public static void logPage(UiPageTracked page) {
    }

    public static void logPageEvent(String name, UiPageTracked page) {
    }

    public static void logAction(Function0<String> tag) {
    }

    public static void logSimpleEvent(String name) {
    }
}
