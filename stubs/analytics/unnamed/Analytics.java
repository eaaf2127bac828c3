/*
 * Stand-in for the analytics service, which can't be had here: it records nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Every method, static or on the shared instance, has an empty body and ignores its arguments, so
 * each call returns at once.
 */
public final class Analytics {
    public static final Analytics instance = new Analytics();

    private Analytics() {
    }

    public void trackFragment(UiPageTracked page) {
    }

    public static void logAdEvent(String name, AdModule adModule) {
    }

    public static void logAdEvent(String name, AdModule adModule, AdError adError) {
    }

    public static void logEvent(String name) {
    }

    public static void setUserProperty(String name, String value) {
    }

    public static void setUserId(String userId) {
    }

    public static void logEvent(String name, String value) {
    }

    public static void logEvent(String name, EventParams params) {
    }

    public static void logEvent(String name, String source, int code, int value) {
    }

    public static void trackPageView(UiPageTracked page) {
    }

    public static void logPageEvent(String name, UiPageTracked page) {
    }

    public static void logAction(Function0<String> tag) {
    }

    public static void logSimpleEvent(String name) {
    }

    public static void logEvent(String name, CallInfo call, int code) {
    }

    public static void logRegState(int state, String reason, int code) {
    }

    public static void logCallState(int state, CallInfo call, int code) {
    }

    public static void logSipTransaction(CallInfo call, String method, String statusText, int statusCode) {
    }
}
