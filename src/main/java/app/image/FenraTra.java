/*
 * Static one-line wrappers around newer Android and java.nio calls. Two of them register broadcast
 * receivers with flags, and one of those also requires senders to hold the Play Billing broadcast
 * permission. Two notification helpers read and create a channel under one fixed id. The remaining
 * methods build audio focus requests, abandon focus, set a job battery constraint and move files.
 */
package app.image;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class FenraTra {
    /**
     * Only senders holding this permission can deliver to the receiver, and the null scheduler
     * makes onReceive run on the main thread.
     */
    public static void registerBillingReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        // This id matches the one createFallbackChannel uses, so the lookup finds a channel made
        // there once it has been registered.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String name) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
        return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focus) {
        return new AudioFocusRequest.Builder(focus);
    }

    public static AudioFocusRequest.Builder copyAudioFocusRequestBuilder(AudioFocusRequest oldAudioFocusRequest) {
        // Starts from a copy of the given request's settings, so callers can change a few fields
        // without rebuilding the rest.
        return new AudioFocusRequest.Builder(oldAudioFocusRequest);
    }

    public static void noOp() {
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean requiresBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, flags);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest focusRequest) {
        audioManager.abandonAudioFocusRequest(focusRequest);
    }

    public static void moveFile(Path source, Path target, CopyOption[] options) throws IOException {
        // Files.move throws IOException, for example when the target exists and REPLACE_EXISTING
        // is not among the options.
        Files.move(source, target, options);
    }
}
