/*
 * Reports how many CPU cores the device has: the runtime's count, or on releases before API 17 the
 * larger of that and a count of sysfs cpu entries.
 */
package unnamed;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class CpuUtils {
    public static int getProcessorCount() {
        int result = Runtime.getRuntime().availableProcessors();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Older releases may under-report cores, so the sysfs cpu entries are counted as well.
            result = Math.max(countCpuCores(), result);
        }
        return result;
    }

    public static int countCpuCores() {
        // Listing sysfs is disk I/O, so StrictMode reads are allowed here; the finally block
        // restores the caller's policy even when listing fails.
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskReads();
        try {
            File cpuInfo = new File("/sys/devices/system/cpu/");
            // Matches names like cpu0 or cpu12 but not cpufreq or cpuidle; for entries cpu0 to
            // cpu3 plus cpufreq, the count is 4.
            final Pattern cpuNamePattern = Pattern.compile("cpu[0-9]+");
            File[] cpus = cpuInfo.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return cpuNamePattern.matcher(name).matches();
                }
            });
            // A null listing or no matches still yields 1, as does any error thrown above.
            return Math.max(1, cpus != null ? cpus.length : 0);
        } catch (Throwable t) {
            Log.isLoggable(TAG, Log.ERROR);
            return 1;
        } finally {
            StrictMode.setThreadPolicy(old);
        }
    }

    private static final String TAG = "GlideRuntimeCompat";
}
