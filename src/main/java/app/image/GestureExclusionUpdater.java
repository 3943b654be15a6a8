/*
 * Coroutine body that excludes a view's whole current area from system gestures. invoke makes a
 * fresh copy bound to the caller's continuation and runs its body directly. The body never
 * suspends, so the exclusion is already applied when invoke returns Unit.
 */
package app.image;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import helpers.CoroutineUtils;

import listutil.ListsKt;

import android.view.View;

public final class GestureExclusionUpdater extends SuspendLambda implements Function2 {
    public final View view;

    public GestureExclusionUpdater(View view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GestureExclusionUpdater(this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GestureExclusionUpdater updater = (GestureExclusionUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        CoroutineUtils.throwOnFailure(obj);
        // Exclusion rects only exist from API 29, so older devices skip this and nothing changes.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            final View view = this.view;
            // Width and height are read when the coroutine runs, so a view not yet laid out gives
            // a 0 by 0 rect that excludes nothing.
            int width = view.getWidth();
            int height = view.getHeight();
            // Exclude the whole view from system gestures.
            view.setSystemGestureExclusionRects(ListsKt.listOf(new android.graphics.Rect(0, 0, width, height)));
        }
        return Unit.INSTANCE;
    }
}
