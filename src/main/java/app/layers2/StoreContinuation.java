/*
 * Suspension state for ComposeUtils.processSuspending, keeping an Object, a Layer2 and a
 * PrepareLayerOptions across suspension; resuming stores the result in input, flags label's sign
 * bit and re-enters processSuspending with itself.
 */
package app.layers2;

import app.layer.Layer2;
import app.layer.PrepareLayerOptions;
import app.layout.ComposeUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
   public Object first;
   public Object input;
   public Layer2 fetcher;
   public PrepareLayerOptions target;
   public int label;

   public StoreContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      this.label |= Integer.MIN_VALUE;
      return ComposeUtils.processSuspending(null, null, null, this);
   }
}
