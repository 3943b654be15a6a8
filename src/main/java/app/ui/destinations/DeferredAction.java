/*
 * Zero-argument callback that performs one of four actions chosen by kind. Each branch casts owner
 * and the three argument slots to its own types. Kind 0 returns the result of A0_2.M. Kind 1 opens
 * this app's settings page and may show the permission dialog again. Kind 2 moves a work item to
 * the foreground and sends a notify intent, returning null. Any other kind sends the current
 * non-empty text as a WritingTextAdded event.
 */
package app.ui.destinations;

import app.editor.EditorViewModel;
import app.editor.event.OpenAppSettings;
import app.editor.event.WritingTextAdded;
import app.layer.TextLayer2;
import app.permission.ui.Permission;
import app.permission.ui.PermissionDialog;
import app.permission.ui.StoragePermissionChecker;

import Z0.L_2;

import app.ui.util.B0_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.work.impl.foreground.SystemForegroundService;

import b4.F_2;

import com.elvibex.entities.CropInfo;

import f1.B_2;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import p8.A0_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class DeferredAction implements Function0 {

    public final Object owner;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;


    /**
     * Types are not checked here. A slot holding the wrong type for the chosen kind throws
     * ClassCastException only when invoke runs.
     */
    public DeferredAction(Object owner, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Router, two strings and the crop info go to A0_2.M, and its result is returned
                // directly.
                return A0_2.M((NavRouter) owner, (String) arg1, (String) arg2, (CropInfo) arg3);
            case 1:

                // The editor view model receives the OpenAppSettings event before the settings
                // screen is launched.
                final OpenAppSettings event = OpenAppSettings.INSTANCE;
                ((EditorViewModel) owner).dispatchEvent(event);

                final StoragePermissionChecker permissionChecker = ((ScreenScope) arg1).permissionChecker;
                final Permission permission = (Permission) arg2;
                permissionChecker.getClass();
                String permissionName = permission.name;

                Activity activity = permissionChecker.activity;

                // The "package:" URI names this app, so the settings screen opens on its own
                // details page.
                Uri localUri = Uri.parse("package:" + activity.getPackageName());
                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", localUri);
                activity.startActivity(localIntent);

                // startActivity does not wait for the user, so this check sees the permissions as
                // they were before any change in settings. The dialog is shown only while at least
                // one is still missing.
                if (!permissionChecker.getMissingStoragePermissions().isEmpty()) {
                    ((PermissionDialog) arg3).show();
                }

                return Unit.INSTANCE;
            case 2:

                final k4.l_2 worker = (k4.l_2) owner;
                final UUID id = (UUID) arg1;
                final a4.n_2 information = (a4.n_2) arg2;
                final Context context = (Context) arg3;

                worker.getClass();

                final String workId = id.toString();

                // The work spec is looked up by the id string. A missing spec, or one for which
                // b.a() is true, throws before any foreground work starts.
                j4.r workSpec1 = worker.c.j(workId);
                if (workSpec1 == null || workSpec1.b.a()) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                final b4.e_2 processor = worker.b;

                // Holding processor.k keeps the removal from g, the wake lock setup and the
                // insertion into f together as one step.
                synchronized (processor.k) {
                    a4.x_2.d().e(b4.e_2.l, "Moving WorkSpec (" + workId + ") to the foreground");
                    F_2 wrapper = (F_2) processor.g.remove(workId);
                    // If g has no entry for this id, nothing inside runs. The notify intent below
                    // is still sent.
                    if (wrapper != null) {
                        // The wake lock is created and acquired only when none is held, so
                        // repeated calls reuse it.
                        if (processor.a == null) {
                            PowerManager.WakeLock newWakeLock = k4.h_2.a(processor.b, "ProcessorForegroundLck");
                            processor.a = newWakeLock;
                            newWakeLock.acquire();
                        }
                        processor.f.put(workId, wrapper);

                        Context context1 = processor.b;
                        Intent intent = i4.a_2.a(context1, B0_2.o(wrapper.a), information);

                        // On API 26 and later the service start goes through C1.a_2.q. Older
                        // releases call startService directly.
                        if (Build.VERSION.SDK_INT >= 26) {
                            C1.a_2.q(context1, intent);
                        } else {
                            context1.startService(intent);
                        }
                    }
                }

                final j4.k_2 record = B0_2.o(workSpec1);

                final String action = i4.a_2.s;
                // The notify intent carries the notification id, foreground service type and
                // notification from information, plus the spec's id and generation.
                Intent intent = new Intent(context, SystemForegroundService.class);
                intent.setAction("ACTION_NOTIFY");
                intent.putExtra("KEY_NOTIFICATION_ID", information.a);
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", information.b);
                intent.putExtra("KEY_NOTIFICATION", information.c);
                intent.putExtra("KEY_WORKSPEC_ID", record.a);
                intent.putExtra("KEY_GENERATION", record.b);


                context.startService(intent);


                // This branch returns null rather than Unit.
                return null;
        }
        // Reached for kind 3 and every kind not handled above. arg2 holds the text state, arg1 the
        // layer and arg3 the style state.
        State textState = (MutableState) arg2;
        // Empty text ends here without sending an event.
        if (!(((B_2) textState.getValue()).a.j.length() > 0))
            return Unit.INSTANCE;


        String text = ((B_2) textState.getValue()).a.j;
        final TextLayer2 textLayer2 = (TextLayer2) arg1;
        final L_2 textStyle = (L_2) ((MutableState) arg3).getValue();
        final WritingTextAdded event = new WritingTextAdded(text, textLayer2, textStyle);
        ((Function1) owner).invoke(event);


        return Unit.INSTANCE;
    }
}
