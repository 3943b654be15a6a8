/*
 * Continuation for MainActivityViewModel.importProject. On resume it stores the result, sets the
 * sign bit of label and calls importProject again with a null argument and itself.
 */
package app.main;

import kotlin.coroutines.Continuation;

import core.ResultFailure;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TerminalContinuation
        extends ContinuationImpl {

    public Object result;
    public int label;
    public final MainActivityViewModel owner;

    public TerminalContinuation(MainActivityViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object importProjectImpl = MainActivityViewModel.importProject(this.owner, null, this);
        // The suspension marker is returned unchanged, and any other value importProject returns
        // is wrapped in a ResultFailure.
        return importProjectImpl == CoroutineSingletons.COROUTINE_SUSPENDED ? importProjectImpl : new ResultFailure(importProjectImpl);
    }
}
