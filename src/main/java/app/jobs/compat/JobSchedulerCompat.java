/*
 * Returns a JobScheduler limited to one fixed namespace, keeping its jobs separate.
 */
package app.jobs.compat;

import android.app.job.JobScheduler;

public abstract class JobSchedulerCompat {

    public static JobScheduler withSystemNamespace(JobScheduler scheduler) {
        return scheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
