/*
 * Runs one deferred job chosen by an integer given at construction, acting on the object passed
 * with it. run() casts that object to the type its branch expects and then works on it: it flushes
 * a queued preference string, counts down release or load counters, collapses queued text-input
 * commands, frees surface objects, persists a pending metadata value, recreates an activity, or
 * calls a helper's static entry point. Any state a branch shares with other code lives in the
 * subject. Several branches lock on the subject's own objects before reading or changing it.
 */
package app.billing

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView

import app.actions.QueuedAction
import app.callbacks.DeferredCallback
import app.compat.DelegatedActivitySignalProvider
import app.graph.NavGraphBuilderLambda
import app.jobs.CancellableJob
import app.loading.LoadCounter
import app.messaging.ServiceIntentRequest
import app.metadata.MetadataWriter
import app.persistence.MetadataStore
import app.playback.PlaybackMonitor
import app.playback.PlaybackState
import app.recreate.ActivityRecreateHelper
import app.recreate.RecreateLifecycleCallbacks
import app.registry.ObserverRegistry
import app.resource.ReleaseCounter
import app.scheduler.ScheduledRunner
import app.storage.PreferenceQueue
import app.support.TaggedWrapper
import app.textinput.TextInputCommand
import app.textinput.TextInputService
import app.ui.NavControllerHolder
import app.ui.PendingActionHolder
import kotlin.Lazy
import app.video.VideoSurfaceListener

import com.adapty.internal.utils.LifecycleManager
import com.adapty.ui.internal.cache.CacheCleanupService

import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Both constructor values are fixed, so every run() repeats the same branch on the same subject. A
 * subject of the wrong type makes run() throw. Only branch 10 accepts a null subject.
 */
internal class DeferredTask(private val behaviour: Int, private val subject: Any?) :
    Runnable {

    override fun run() {
        when (behaviour) {
            0 -> {
                subject as EventDispatcher
                // The listener passed here is variant 11. Its invoke() only casts its argument and
                // does nothing else. The listeners are released after sendEvent returns.
                subject.sendEvent(subject.currentEvent(), 1028, PurchaseListener(11))
                subject.listeners.release()
            }

            1 -> {
                subject as PlaybackMonitor
                // Because the test is >=, a count of exactly 300000 already triggers. Resetting to
                // 0 means the next refresh needs another full 300000.
                if (subject.elapsedMs >= 300000L) {
                    (subject.owner.state as PlaybackState).refreshRequested = true
                    subject.elapsedMs = 0L
                }
            }

            2 -> {
                subject as View
                val ime: InputMethodManager =
                    (subject.context.getSystemService("input_method") as InputMethodManager)
                ime.showSoftInput(subject, 0)
            }

            3 -> {
                subject as TaggedWrapper
                subject.mergeTrackGroups()
            }

            4 -> {
                subject as PreferenceQueue
                // The deque stays locked for the whole rebuild, so other code that locks it cannot
                // change entries during the loop. The stored string therefore reflects one
                // consistent set of entries.
                synchronized(subject.queue as ArrayDeque<*>) {
                    val editor = (subject.preferences as SharedPreferences).edit()
                    val key = subject.key as String?
                    val builder = StringBuilder()
                    // Every entry is followed by the separator, including the last one
                    for (entry in subject.queue as ArrayDeque<*>) {
                        builder.append(entry as String)
                        builder.append(subject.separator as String?)
                    }
                    // Example: entries a and b with separator ; give "a;b;". A null separator
                    // would be appended as the text null. commit() writes synchronously, and its
                    // boolean result is ignored.
                    editor.putString(key, builder.toString()).commit()
                }
            }

            5 -> {
                subject as ServiceIntentRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + subject.intent.action + " finishing."
                )
                // The completion is finished with a null result right after the warning is logged.
                subject.completion.complete(null)
            }

            6 -> {
                subject as ReleaseCounter
                // Nothing changes once released is true. Example: pending 1 drops to 0 and
                // release() runs. Pending 0 drops to -1 and an IllegalStateException is stored in
                // failure instead. The inner synchronized re-enters the same monitor, which the
                // JVM allows without blocking.
                synchronized(subject.lock) {
                    if (!subject.released) {
                        val remaining = subject.pending - 1L
                        subject.pending = remaining
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                synchronized(subject.lock) {
                                    subject.failure = error
                                }
                            } else {
                                subject.release()
                            }
                        }
                    }
                }
            }

            7 -> {
                subject as LoadCounter
                // Unlike branch 6, this branch takes no lock. Example: remaining 1 drops to 0 and
                // onFinished() runs. Remaining 0 drops to -1 and the branch throws with the
                // message "-1". Values above 0 just count down.
                val remaining = subject.remaining - 1
                subject.remaining = remaining
                if (remaining <= 0) {
                    if (remaining < 0) {
                        throw IllegalStateException(subject.remaining.toString())
                    }
                    subject.callback.onFinished()
                }
            }

            8 -> {
                subject as SphericalGLSurfaceView
                // The listeners in j have their player's video output cleared only when q is
                // non-null. After that, p and q are released if present and both are set to null,
                // so a second run finds nothing to release.
                val surface = subject.q
                if (surface != null) {
                    for (listener in subject.j as CopyOnWriteArrayList<*>) {
                        (listener as VideoSurfaceListener).player.setVideoOutput(null)
                    }
                }
                val surfaceTexture = subject.p
                surfaceTexture?.release()
                surface?.release()
                subject.p = null
                subject.q = null
            }

            9 -> {
                NavGraphBuilderLambda.execute(subject as NavGraphBuilderLambda)
            }

            10 -> {
                (subject as CancellableJob?)?.cancel(null)
            }

            11 -> {
                subject as DefaultTimeBar
                subject.d(false)
            }

            12 -> {
                subject as PlayerControlView
                subject.o()
            }

            13 -> {
                subject as PlayerView
                subject.invalidate()
            }

            14 -> {
                LifecycleManager.b(subject as LifecycleManager)
            }

            15 -> {
                CacheCleanupService.a(subject as CacheCleanupService)
            }

            16 -> {
                com.onesignal.core.internal.application.impl.a_2.b(
                    subject as com.onesignal.common.threading.c_2
                )
            }

            17 -> {
                com.onesignal.core.internal.purchases.impl.c_2.a(
                    subject as com.onesignal.core.internal.purchases.impl.c_2
                )
            }

            18 -> {
                subject as TextInputService
                // The task reference is dropped before any command is read.
                subject.scheduledTask = null
                val commands = subject.commands
                val size = commands.size
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                // Collapse the queued commands into the final input and keyboard state
                if (size > 0) {
                    val content = commands.content
                    var index = 0
                    do {
                        val command = content[index] as TextInputCommand
                        // Later commands override earlier ones. Example: ordinal 1 followed by an
                        // ordinal 2 command leaves startInput false, so the second command is
                        // ignored and showKeyboard stays false. Ordinal 0 followed by an ordinal 3
                        // command keeps startInput true and sets showKeyboard to whether that
                        // command equals ShowKeyboard.
                        when (command.ordinal) {
                            0 -> {
                                showKeyboard = true
                                startInput = true
                            }

                            1 -> {
                                showKeyboard = false
                                startInput = false
                            }

                            // The != false test also applies these commands when no start or stop
                            // command came before them, that is, while startInput is still null.
                            2, 3 -> if (startInput != false) {
                                showKeyboard = command == TextInputCommand.ShowKeyboard
                            }
                        }
                    } while (++index < size)
                }
                // The list is emptied even when no state changed, so the next run starts from an
                // empty queue.
                commands.clear()
                val host = subject.inputHost
                // When input starts, restartInput runs before focus is requested. When input
                // stops, restartInput runs after the keyboard is hidden. A null startInput
                // restarts nothing.
                if (startInput == true) {
                    val ime: InputMethodManager =
                        ((host.inputMethodManager as Lazy<*>).value as InputMethodManager)
                    ime.restartInput(host.view as View)
                }
                // null means no command touched the keyboard, so neither focus nor hiding is
                // requested.
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((host.keyboardController as DelegatedActivitySignalProvider).target
                                as DelegatedActivitySignalProvider)
                            .requestInitialFocus()
                    } else {
                        ((host.keyboardController as DelegatedActivitySignalProvider).target
                                as DelegatedActivitySignalProvider)
                            .hideKeyboard()
                    }
                }
                if (startInput == false) {
                    val ime: InputMethodManager =
                        ((host.inputMethodManager as Lazy<*>).value as InputMethodManager)
                    ime.restartInput(host.view as View)
                }
            }

            19 -> {
                val iterator = (subject as ObserverRegistry).observers.iterator()
                if (iterator.hasNext()) {
                    // Any registered entry fails the cast to the observer type
                    iterator.next()!!
                    throw ClassCastException()
                }
            }

            20 -> {
                subject as PendingActionHolder
                // The action is cleared only after run() returns. If it throws, it stays pending
                // for the next run.
                val action = subject.pendingAction
                if (action != null) {
                    action.run()
                    subject.pendingAction = null
                }
            }

            21 -> {
                NavControllerHolder.runPending(subject as NavControllerHolder)
            }

            22 -> {
                subject as MetadataWriter
                var value: String? = null
                var changed = true
                // The value is read and unmarked under the lock, so a single mark leads to a
                // single persist. persist() itself runs outside the lock. A marked null is still
                // persisted as null, and an unmarked reference persists nothing.
                synchronized(subject.pendingValue as AtomicMarkableReference<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val reference = subject.pendingValue as AtomicMarkableReference<String?>
                    if (reference.isMarked) {
                        value = reference.reference
                        reference.set(value, false)
                    } else {
                        changed = false
                    }
                }
                if (changed) {
                    (subject.store as MetadataStore).persist(subject.sessionId as String?, value)
                }
            }

            23 -> {
                (subject as DeferredCallback).invoke()
            }

            24 -> {
                (subject as DeferredCallback).invoke()
            }

            25 -> {
                (subject as Function0<*>).invoke()
            }

            26 -> {
                subject as Activity
                // A finishing activity is left untouched.
                if (!subject.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From SDK 28 recreate() is used directly. Below that, a reflective relaunch
                    // is tried first.
                    if (sdk >= 28) {
                        subject.recreate()
                    } else {
                        val isOreo = sdk == 26 || sdk == 27
                        val relaunchMethod = ActivityRecreateHelper.relaunchMethod
                        var relaunched = false
                        // Relaunch through the activity thread where possible; otherwise fall back to recreate()
                        if ((!isOreo || relaunchMethod != null) &&
                            (ActivityRecreateHelper.legacyStopMethod != null || ActivityRecreateHelper.stopMethod != null)
                        ) {
                            try {
                                // The token and main-thread values are read by reflection. A null
                                // for either one falls through to recreate(). Any throwable from
                                // here on is swallowed and also ends in recreate().
                                val token = ActivityRecreateHelper.tokenField.get(subject)
                                if (token != null) {
                                    val activityThread = ActivityRecreateHelper.mainThreadField.get(subject)
                                    if (activityThread != null) {
                                        val application = subject.application
                                        val callbacks = RecreateLifecycleCallbacks(subject)
                                        // The callbacks are registered and the first QueuedAction
                                        // is posted before the relaunch. The second QueuedAction
                                        // is posted in finally, so it is queued even when the
                                        // relaunch call throws.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRecreateHelper.mainHandler
                                        handler.post(QueuedAction(14, callbacks, token, false))
                                        try {
                                            if (isOreo) {
                                                // On SDK 26 and 27, the relaunch method is called by
                                                // reflection on the main-thread object, with the
                                                // token and fixed null, 0 and false arguments.
                                                relaunchMethod.invoke(
                                                    activityThread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false
                                                )
                                            } else {
                                                subject.recreate()
                                            }
                                        } finally {
                                            handler.post(QueuedAction(15, application, callbacks, false))
                                        }
                                        // This is set only when the whole block completes. If
                                        // invoke or recreate() throws, the catch leaves it false
                                        // and recreate() runs below.
                                        relaunched = true
                                    }
                                }
                            } catch (ignored: Throwable) {
                            }
                        }
                        if (!relaunched) {
                            subject.recreate()
                        }
                    }
                }
            }

            else -> {
                // Every behaviour value outside 0 to 26 ends up here.
                ScheduledRunner.dispatch(subject as ScheduledRunner)
            }
        }
    }
}
