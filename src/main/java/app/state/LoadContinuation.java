/*
 * Resumption object for StickerViewModel.searchStickers. invokeSuspend records the outcome, sets
 * the sign bit of resultState and calls searchStickers again with a null query, so the resumed
 * call relies on this object's fields. savedOwner is not assigned here.
 */
package app.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public StickerViewModel savedOwner;
    public final StickerViewModel owner;
    public Object result;
    public int resultState;

    public LoadContinuation(StickerViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return StickerViewModel.searchStickers(this.owner, null, this);
    }
}
