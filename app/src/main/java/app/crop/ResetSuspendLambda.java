/*
 * A suspend block that, when run with a coroutine scope, asks the captured CropViewModel to reset
 * by sending it CropEvent.Reset.
 */
package app.crop;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResetSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CropViewModel viewModel;

    public ResetSuspendLambda(CropViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new ResetSuspendLambda(viewModel, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke builds a fresh instance through create and runs its body straight away. Each call
        // therefore sends one Reset and returns Unit once the body completes.
        ResetSuspendLambda instance = (ResetSuspendLambda) create(
                (CoroutineScope) p1,
                (Continuation) p2
        );

        Unit unitResult = Unit.INSTANCE;
        instance.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons.COROUTINE_SUSPENDED.getClass();

        // A failed result is rethrown here, before any event reaches the view model.
        ResultKt.throwOnFailure(result);

        CropEvent.Reset event = CropEvent.Reset.INSTANCE; // singleton

        this.viewModel.onEvent(event);

        return Unit.INSTANCE;
    }
}
