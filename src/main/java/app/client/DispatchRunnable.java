/*
 * Runs one of many unrelated small jobs, picked by the kind code fixed at construction, against a
 * single target object that each case casts to the type it expects. Callers hand instances to
 * handlers, views or executors, and the job for that kind runs when the runnable fires. A kind
 * paired with a target of another type fails with ClassCastException. One case reposts this same
 * instance for the next animation frame, and several lock on a monitor that the target exposes.
 * Any kind outside 0 to 24 is treated as an RPC timeout on a TaskCompletionSource.
 */
package app.client;

import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k0_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.api.ApiClient;
import app.appset.MultipartRequest;
import app.common.AvailabilityHelper;
import app.common.ConnectionResult;
import app.common.NotificationGuard;
import app.compat.ViewUtil;
import app.data.ViewData;
import app.dialog.DialogController;
import app.dialog.DialogState;
import app.dialog.DialogWrapper;
import app.filter.GlFilter;
import app.gl.BitmapFilterChain;
import app.gl.RenderQueue;
import app.list.ListController;
import app.power.WakeLock;
import app.runtime.RunnableTask;
import app.scroll.AutoScrollState;
import app.scroll.AutoScroller;
import app.signin.SignOutCallback;
import app.subtitle.AnimatorBase;
import app.subtitle.ChangeInfo;
import app.subtitle.DefaultAnimator;
import app.subtitle.DispatchTask;
import app.subtitle.MoveInfo;
import app.subtitle.RemoveListener;
import app.subtitle.SubtitleAnimator;
import app.tasks.OnCanceledListener;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskListenerNotifier;
import app.view.ViewTask;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run; set once by a constructor and never changed.
     */
    public final int kind;
    /**
     * Object the selected case works on; its required type depends on kind.
     */
    public final Object target;

    /**
     * The caller must pair i with an object of the type that case casts to, or run throws
     * ClassCastException.
     */
    public DispatchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SliderStateLambda lambda = (SliderStateLambda) this.target;
                AvailabilityHelper helper = lambda.helper;
                Context context = lambda.context;
                helper.getClass();
                AtomicBoolean atomicBoolean = NotificationGuard.cancelled;
                // Only the run that flips the process-wide flag from false to true cancels the
                // notification; every later run returns at once while the flag stays set.
                if (!atomicBoolean.getAndSet(true)) {
                    try {
                        // getSystemService can return null, in which case there is nothing to
                        // cancel.
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                            return;
                        }
                        return;
                    } catch (SecurityException e) {
                        // A SecurityException from the notification service is logged and
                        // swallowed, so it does not propagate out of run.
                        Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", e);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 1:
                ((ClientHolder) this.target).restart();
                return;
            case 2: {
                // The client is reached through the sign-out callback's holder. The disconnect
                // reason is the client's full class name followed by " disconnecting because it
                // was signed out."
                ApiClient apiClient = ((ClientHolder) ((SignOutCallback) this.target).holder).client;
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 3:
                ((ColorUtils) this.target).callback.onResult(new ConnectionResult(4));
                return;
            case 4:
                throw new NullPointerException();
            case 5:
                // The filter's monitor is held for the whole teardown, so a thread waiting on it
                // is woken by notify only after the program is deleted and the filter released.
                synchronized (((BitmapFilterChain) this.target).filter) {
                    GlFilter glFilter = ((BitmapFilterChain) this.target).filter;
                    glFilter.active = false;
                    int programId = glFilter.programId;
                    // GLES20 calls act on the GL context current on the calling thread, so this
                    // case has to run on the thread that owns the filter's context.
                    GLES20.glDeleteProgram(programId);
                    glFilter.release();
                    ((BitmapFilterChain) this.target).filter.notify();
                }
                return;
            case 6: {
                // glDeleteTextures takes an array, so the single id is wrapped; the field is set
                // to -1 afterwards so the deleted id is not kept.
                int[] textures = {((RenderQueue) this.target).textureId};
                GLES20.glDeleteTextures(1, textures, 0);
                ((RenderQueue) this.target).textureId = -1;
                return;
            }
            case 7:
                // Resets the running thread to the default priority 0 before running the wrapped
                // runnable on it.
                android.os.Process.setThreadPriority(0);
                ((Runnable) this.target).run();
                return;
            case 8: {
                SubtitleAnimator subtitleAnimator = (SubtitleAnimator) this.target;
                int animationState = subtitleAnimator.animationState;
                ValueAnimator valueAnimator = subtitleAnimator.animator;
                // Only states 1 and 2 fade out: in state 1 the running animation is cancelled
                // first, in state 2 the fade starts straight away, and any other state returns
                // untouched.
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                // State 3 is set before starting, so a repeated run while it stays 3 returns at
                // the check above.
                subtitleAnimator.animationState = 3;
                // getAnimatedValue must be a Float, so the animator has to hold float values. It
                // is read after cancel, so the fade to 0 over 500 ms starts where the previous
                // animation stopped, e.g. at 0.7.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            }
            case 9: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                // When S is set it must be a DefaultAnimator; when it is null nothing is animated,
                // but s0 is still cleared below.
                AnimatorBase itemAnimator = recyclerView.S;
                if (itemAnimator != null) {
                    DefaultAnimator animator = (DefaultAnimator) itemAnimator;
                    ArrayList removals = animator.pendingRemovals;
                    boolean noRemovals = removals.isEmpty();
                    ArrayList moves = animator.pendingMoves;
                    boolean noMoves = moves.isEmpty();
                    ArrayList changes = animator.pendingChanges;
                    boolean noChanges = changes.isEmpty();
                    ArrayList additions = animator.pendingAdditions;
                    boolean noAdditions = additions.isEmpty();
                    // Nothing is started unless at least one of the four pending lists has
                    // entries.
                    if (!noRemovals || !noMoves || !noAdditions || !noChanges) {
                        Iterator it = removals.iterator();
                        long removeDuration;
                        while (true) {
                            boolean hasNext = it.hasNext();
                            // Read inside the loop before the exit test, so the variable is
                            // assigned even when there are no removals; the value is reused below
                            // as the delay for the later stages.
                            removeDuration = animator.removeDuration;
                            if (!hasNext) {
                                break;
                            }
                            androidx.recyclerview.widget.k_2 holder = (androidx.recyclerview.widget.k_2) it.next();
                            View view = holder.a;
                            ViewPropertyAnimator animate = view.animate();
                            // Each holder is recorded in removeAnimations before its fade to alpha
                            // 0 starts, and its RemoveListener gets the animator, holder, property
                            // animator and view.
                            animator.removeAnimations.add(holder);
                            animate.setDuration(removeDuration).alpha(0.0f).setListener(new RemoveListener(animator, holder, animate, view)).start();
                        }
                        // Cleared after every removal has been started, so a later dispatch does
                        // not start them again.
                        removals.clear();
                        if (!noMoves) {
                            // Moves are copied into a fresh batch, added to moveAnimations, and
                            // the pending list is cleared, so moves queued afterwards land in a
                            // separate batch.
                            ArrayList moveList = new ArrayList();
                            moveList.addAll(moves);
                            animator.moveAnimations.add(moveList);
                            moves.clear();
                            DispatchTask moveTask = new DispatchTask(animator, moveList, 0);
                            // With removals in flight, the move batch is posted on its first
                            // view's animation timeline after removeDuration, so moves begin when
                            // the removals' duration has passed; otherwise the batch runs now.
                            if (!noRemovals) {
                                View moveView = ((MoveInfo) moveList.get(0)).holder.a;
                                WeakHashMap viewMap = ViewUtil.viewMap;
                                moveView.postOnAnimationDelayed(moveTask, removeDuration);
                            } else {
                                moveTask.run();
                            }
                        }
                        if (!noChanges) {
                            ArrayList changeList = new ArrayList();
                            changeList.addAll(changes);
                            animator.changeAnimations.add(changeList);
                            changes.clear();
                            // Changes follow the same rule as moves, using DispatchTask kind 1 and
                            // the first change's holder view for posting.
                            DispatchTask changeTask = new DispatchTask(animator, changeList, 1);
                            if (!noRemovals) {
                                View changeView = ((ChangeInfo) changeList.get(0)).holder.a;
                                WeakHashMap viewMap = ViewUtil.viewMap;
                                changeView.postOnAnimationDelayed(changeTask, removeDuration);
                            } else {
                                changeTask.run();
                            }
                        }
                        if (!noAdditions) {
                            ArrayList additionList = new ArrayList();
                            additionList.addAll(additions);
                            animator.addAnimations.add(additionList);
                            additions.clear();
                            DispatchTask additionTask = new DispatchTask(animator, additionList, 2);
                            // Additions run at once only when nothing else is pending; otherwise
                            // they wait for the removal stage plus the longer of the move and
                            // change stages.
                            if (noRemovals && noMoves && noChanges) {
                                additionTask.run();
                            } else {
                                long removeDelay = noRemovals ? 0L : removeDuration;
                                // Example: with removals and moves but no changes, removeDuration
                                // 120 and moveDuration 250 give 120 + max(250, 0) = 370 ms; with
                                // only changes of 250 ms the delay is 0 + 250 = 250 ms.
                                long totalDelay = Math.max(!noMoves ? animator.moveDuration : 0L, !noChanges ? animator.changeDuration : 0L) + removeDelay;
                                // Additions are stored as holders themselves, unlike moves and
                                // changes, so the first entry is cast directly to the holder type
                                // to get its view.
                                View additionView = ((androidx.recyclerview.widget.k_2) additionList.get(0)).a;
                                WeakHashMap viewMap = ViewUtil.viewMap;
                                additionView.postOnAnimationDelayed(additionTask, totalDelay);
                            }
                        }
                    }
                }
                // Runs whether or not S is set and whether or not anything was pending.
                recyclerView.s0 = false;
                return;
            }
            case 10:
                ((StaggeredGridLayoutManager) this.target).t0();
                return;
            case 11: {
                MultipartRequest multipartRequest = (MultipartRequest) this.target;
                // The last-used time is read through getPreferences but removed further down
                // through the "app_set_id_storage" preferences file directly.
                SharedPreferences preferences = MultipartRequest.getPreferences((Context) multipartRequest.context);
                long expiry = -1;
                long lastUsed = preferences.getLong("app_set_id_last_used_time", -1L);
                // -1 means no time is stored; expiry then stays -1 and nothing is cleared.
                if (lastUsed != -1) {
                    // Expiry is the last-used time plus a fixed span in milliseconds; e.g. a last
                    // use at 1000 gives 1000 + 33696000000.
                    expiry = lastUsed + 33696000000L;
                }
                // Only once the current time is past expiry are both the ID and its last-used time
                // removed.
                if (expiry != -1 && System.currentTimeMillis() > expiry) {
                    Context appContext = (Context) multipartRequest.context;
                    // commit writes synchronously and returns false on failure, which is only
                    // logged; the last-used time is still removed after a failed ID removal.
                    if (!MultipartRequest.getPreferences(appContext).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(appContext.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!appContext.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(appContext.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
                        return;
                    }
                    return;
                }
                return;
            }
            case 12: {
                AutoScroller autoScroller = (AutoScroller) this.target;
                // While running is false this case does nothing and does not repost itself, which
                // ends the frame loop.
                if (autoScroller.running) {
                    boolean firstFrame = autoScroller.firstFrame;
                    AutoScrollState autoScrollState = autoScroller.state;
                    // The first frame sets up the timing: start and last time to now, end time
                    // unset at -1, and progress 0.5.
                    if (firstFrame) {
                        autoScroller.firstFrame = false;
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        autoScrollState.startTime = startTime;
                        autoScrollState.endTime = -1L;
                        autoScrollState.lastTime = startTime;
                        autoScrollState.progress = 0.5f;
                    }
                    // Scrolling continues while no end time is set, or the current time is still
                    // within endTime plus extraTime, and canScroll agrees; otherwise running is
                    // cleared and nothing is reposted.
                    if ((autoScrollState.endTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= autoScrollState.endTime + autoScrollState.extraTime) && autoScroller.canScroll()) {
                        boolean touchPending = autoScroller.touchPending;
                        View scrollView = autoScroller.view;
                        // A pending touch is cancelled once by sending the view an ACTION_CANCEL
                        // event (action 3) stamped with the current time; the event is recycled
                        // after use.
                        if (touchPending) {
                            autoScroller.touchPending = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            scrollView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // A lastTime of 0 means the timing was never set up, so no delta can be
                        // computed.
                        if (autoScrollState.lastTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = autoScrollState.interpolate(now);
                        long elapsed = now - autoScrollState.lastTime;
                        autoScrollState.lastTime = now;
                        // The factor 4v - 4v² = 4v(1 - v) peaks at 1 when v is 0.5 and drops to 0
                        // at v 0 or 1. Example: 16 ms elapsed, v 0.5 and scale 2 give 16 × 1 × 2 =
                        // 32, and the int cast truncates toward zero.
                        int scrollDelta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * autoScrollState.scale);
                        autoScroller.recyclerView.scrollListBy(scrollDelta);
                        WeakHashMap viewMap = ViewUtil.viewMap;
                        // Reposts this same runnable for the next animation frame, so scrolling
                        // repeats until one of the stop conditions above is met.
                        scrollView.postOnAnimation(this);
                    } else {
                        autoScroller.running = false;
                    }
                }
                return;
            }
            case 13:
                ((ListController) this.target).setState(0);
                return;
            case 14:
                ((ViewTask) this.target).run();
                return;
            case 15: {
                WakeLock wakeLock = (WakeLock) this.target;
                // The check and both release attempts happen under wakeLock.lock, so they form one
                // step for any code that synchronizes on that lock.
                synchronized (wakeLock.lock) {
                    // After forced release, a lock still held is reset to a count of 1 and
                    // released again.
                    if (wakeLock.isHeld()) {
                        String tag = String.valueOf(wakeLock.tag);
                        // The logged text is the tag followed by the force-release notice; an
                        // empty tag leaves just the notice.
                        Log.e("WakeLock", tag.length() != 0 ? tag.concat(" ** IS FORCE-RELEASED ON TIMEOUT **") : new String(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.forceRelease();
                        if (wakeLock.isHeld()) {
                            wakeLock.holdCount = 1;
                            wakeLock.forceRelease();
                        }
                    }
                }
                return;
            }
            case 16:
                // The listener is read and called under the notifier's lock, so code holding that
                // lock cannot swap or clear it mid-call; a null listener means nothing is
                // notified.
                synchronized (((TaskListenerNotifier) this.target).lock) {
                    OnCanceledListener onCanceledListener = (OnCanceledListener) ((TaskListenerNotifier) this.target).listener;
                    if (onCanceledListener != null) {
                        onCanceledListener.onCanceled();
                    }
                }
                return;
            case 17:
                ((ViewPager) this.target).setScrollState(0);
                return;
            case 18: {
                androidx.drawerlayout.widget.a_2 dragCallback = (androidx.drawerlayout.widget.a_2) this.target;
                // The offset comes from b.o. Gravity 3 is Gravity.LEFT, and any other value is
                // handled as the right edge, Gravity.RIGHT (5).
                int offset = dragCallback.b.o;
                int gravity = dragCallback.a;
                boolean leftEdge = gravity == 3;
                DrawerLayout drawerLayout = dragCallback.d;
                View drawer;
                int finalLeft;
                if (leftEdge) {
                    drawer = drawerLayout.d(3);
                    // A left drawer's target left is minus its width plus offset, e.g. width 300
                    // and offset 20 give -280; a right drawer's is the parent width minus offset,
                    // e.g. 1080 - 20 = 1060.
                    finalLeft = (drawer != null ? -drawer.getWidth() : 0) + offset;
                } else {
                    drawer = drawerLayout.d(5);
                    finalLeft = drawerLayout.getWidth() - offset;
                }
                // The drawer is moved only if it lies further out than the target (left of it on
                // the left edge, right of it on the right edge) and g returns 0 for it.
                if (drawer != null && (leftEdge && drawer.getLeft() < finalLeft || !leftEdge && drawer.getLeft() > finalLeft)
                        && drawerLayout.g(drawer) == 0) {
                    DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawer.getLayoutParams();
                    // Passes the drawer, the computed left and its current top to b.t, then sets c
                    // on its layout params and invalidates the layout so it redraws.
                    dragCallback.b.t(drawer, finalLeft, drawer.getTop());
                    layoutParams.c = true;
                    drawerLayout.invalidate();
                    // The drawer on the opposite edge, if there is one, is passed to b.
                    View otherDrawer = drawerLayout.d(gravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer);
                    }
                    // While z is false, every child receives the same ACTION_CANCEL event, which
                    // is then recycled, and z is set so later runs skip this while z stays true.
                    if (!drawerLayout.z) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            drawerLayout.getChildAt(index).dispatchTouchEvent(cancelEvent);
                        }
                        cancelEvent.recycle();
                        drawerLayout.z = true;
                    }
                }
                return;
            }
            case 19: {
                k0_2 widget = (k0_2) this.target;
                // u is cleared before drawableStateChanged, so the refreshed state is computed
                // with u null.
                widget.u = null;
                widget.drawableStateChanged();
                return;
            }
            case 20: {
                // Both the menu view j and its C may be null; l is called only when both exist.
                ActionMenuView actionMenuView = ((Toolbar) this.target).j;
                if (actionMenuView != null) {
                    androidx.appcompat.widget.k_2 presenter = actionMenuView.C;
                    if (presenter != null) {
                        presenter.l();
                    }
                }
                return;
            }
            case 21: {
                androidx.lifecycle.C_2 liveData = (androidx.lifecycle.C_2) this.target;
                Object pendingValue;
                // The pending value is taken and f reset to the shared k under the lock on a; h is
                // then called with the taken value after the lock is released.
                synchronized (liveData.a) {
                    pendingValue = liveData.f;
                    liveData.f = androidx.lifecycle.C_2.k;
                }
                liveData.h(pendingValue);
                return;
            }
            case 22:
                ((DialogWrapper) this.target).dismissListener.onDismiss(null);
                return;
            case 23: {
                DialogState dialogState = (DialogState) this.target;
                if (dialogState.data != null) {
                    if (dialogState.data == null) {
                        ViewData viewData = new ViewData();
                        Object empty = DialogState.EMPTY;
                        viewData.valueA = empty;
                        viewData.valueB = empty;
                        viewData.valueC = empty;
                        viewData.extra = null;
                        dialogState.data = viewData;
                    }
                    dialogState.data.getClass();
                }
                return;
            }
            case 24:
                ((DialogController) this.target).refresh();
                throw null;
            default: {
                IOException timeout = new IOException("TIMEOUT");
                // trySetException fails if the task has already completed, e.g. with a response,
                // so "No response" is logged only when this timeout is what finished it.
                if (((TaskCompletionSource) this.target).trySetException(timeout)) {
                    Log.w("Rpc", "No response");
                }
                return;
            }
        }
    }

    /**
     * Builds a kind 4 instance whose target is the given task.
     */
    public DispatchRunnable(ClientOwner owner, RunnableTask task) {
        this.kind = 4;
        this.target = task;
    }
}
