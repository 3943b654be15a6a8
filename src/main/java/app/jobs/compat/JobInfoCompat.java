/*
 * Static one-line wrappers that set a display-cutout layout mode on window params and configure
 * JobInfo builders.
 */
package app.jobs.compat;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.view.WindowManager;

public abstract class JobInfoCompat {

    public static void enableCutoutLayout(WindowManager.LayoutParams params) {
        // Writes the raw value 1 rather than a named constant.
        params.layoutInDisplayCutoutMode = 1;
    }

    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void requireNetwork(JobInfo.Builder builder, NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }
}
