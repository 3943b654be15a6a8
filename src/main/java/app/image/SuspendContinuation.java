/*
 * Continuation state for ImageRepository.loadImage. When resumed, it stores the delivered result
 * and re-enters loadImage with itself as the continuation.
 */
package app.image;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ImageRepository owner;

    public SuspendContinuation(ImageRepository imageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = imageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadImage(null, this);
    }
}
