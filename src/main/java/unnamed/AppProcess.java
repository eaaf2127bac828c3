/*
 * Ends the running app by killing its own process id through Android's Process API.
 */
package unnamed;

import android.os.Process;

/** Ends the app's process. */
public final class AppProcess {
    private AppProcess() {
    }

    /** Kills this process; the status is what the app would exit with. */
    public static void exit(int status) {
        Process.killProcess(Process.myPid());
    }
}
