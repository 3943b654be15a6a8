/*
 * Continuation for the suspending MainActivityViewModel.awaitProjectDirs. It holds the view model,
 * the last result and a label, and invokeSuspend calls awaitProjectDirs again with this same
 * object.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public MainActivityViewModel savedOwner;
    public Object result;
    public int label;

    public final MainActivityViewModel owner;

    public SuspendContinuation(MainActivityViewModel mainActivityViewModel, Continuation continuation) {
        super(continuation);
        this.owner = mainActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entry, following the Kotlin state-machine
        // convention for marking a resumed call.
        this.label |= Integer.MIN_VALUE;
        return MainActivityViewModel.awaitProjectDirs(this.owner, this);
    }
}
