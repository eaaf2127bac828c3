/*
 * Stand-in for the crash-report service, which can't be had here: it records nothing.
 */
package com.crashlytics.android;

public final class Crashlytics {
    private Crashlytics() {
    }

    /**
     * Drops the throwable, unlike Crashlytics, which records it as a non-fatal report.
     */
    public static void logException(Throwable throwable) {
    }
}
