/*
 * Static helpers that build and configure notification channels and groups. It also holds two
 * unrelated setters, one for bitmap decode options and one for job storage requirements, and one
 * no-op. Each method makes a single platform call, so callers gain only the fixed ids, names and
 * importance levels.
 */
package app.jobs.compat;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;

public abstract class NotificationChannelCompat {

    public static void silenceSound(NotificationChannel channel) {
        // Passing a null Uri turns the channel's sound off; the audio attributes are left null as
        // well.
        channel.setSound(null, null);
    }

    public static void setSoundUri(NotificationChannel channel, Uri uri) {
        // Audio attributes stay null here too; only the Uri changes.
        channel.setSound(uri, null);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static NotificationChannel createRestoredChannel() {
        return new NotificationChannel(
                "restored_OS_notifications",
                "Restored",
                NotificationManager.IMPORTANCE_LOW
        );
    }

    public static NotificationChannel createFallbackChannel() {
        return new NotificationChannel(
                "fcm_fallback_notification_channel",
                "Miscellaneous",
                NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    public static NotificationChannel createChannel(String id, int importance, String name) {
        // This method takes importance before name, while the constructor takes name before
        // importance, so the arguments are reordered here.
        return new NotificationChannel(id, name, importance);
    }

    public static NotificationChannelGroup createChannelGroup(String id, String name) {
        return new NotificationChannelGroup(id, name);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void requireStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void doNothing() {
        // noop
    }
}
