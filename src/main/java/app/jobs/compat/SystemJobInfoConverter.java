/*
 * Bundles a ComponentName pointing at SystemJobService, a y_2 instance and a network-callback
 * flag, all fixed at construction; the log tag is computed once from x_2.f.
 */
package app.jobs.compat;

import app.support2.x_2;
import app.support2.y_2;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {

    public final ComponentName componentName;
    public final y_2 workSpec;
    public final boolean useNetworkCallbacks;

    public static final String tag = x_2.f("SystemJobInfoConverter");

    public SystemJobInfoConverter(Context context, y_2 workSpec, boolean useNetworkCallbacks) {
        this.workSpec = workSpec;
        // The ComponentName is built from the application context, not from the context the caller
        // passed.
        context = context.getApplicationContext();
        ComponentName componentName = new ComponentName(context, SystemJobService.class);
        this.componentName = componentName;
        this.useNetworkCallbacks = useNetworkCallbacks;
    }
}
