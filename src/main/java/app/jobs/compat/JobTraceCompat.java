/*
 * Static wrapper that sets a trace tag on a JobInfo builder.
 */
package app.jobs.compat;

import android.app.job.JobInfo;

public abstract class JobTraceCompat {

    public static void setTraceTag(JobInfo.Builder builder, String tag) {
        builder.setTraceTag(tag);
    }
}
