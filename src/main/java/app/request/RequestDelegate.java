/*
 * Ties a request's Job to a Lifecycle. start adds this object as an observer, onDestroy cancels
 * the job, and dispose removes the observer again.
 */
package app.request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import async.Job;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import lifecycleutil.Alignment;

import loader.PendingRequest;

import kotlin.Unit;

public final class RequestDelegate implements RequestLifecycle, DefaultLifecycleObserver {
    public final Lifecycle lifecycle;
    public final Job job;

    public RequestDelegate(Lifecycle lifecycle, Job job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override
    public final void dispose() {
        this.lifecycle.removeObserver(this);
    }

    @Override
    public final Object await(PendingRequest request) {
        // The suspension marker is passed through unchanged so the caller's coroutine suspends.
        // Any other result becomes Unit.
        Object k = Alignment.awaitLifecycle(this.lifecycle, request);
        if (k == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return k;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.job.cancel(null);
    }

    @Override
    public final void start() {
        // start must be called before the lifecycle is destroyed, or onDestroy never fires and the
        // job is not cancelled.
        this.lifecycle.addObserver(this);
    }
}
