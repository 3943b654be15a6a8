/*
 * Suspension state for LayerOps.addTextLayer, keeping an Object and a TextLayer2 across
 * suspension; resuming stores the result, sets label's sign bit and re-enters addTextLayer with
 * itself.
 */
package app.layers2;

import app.layer.TextLayer2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransferContinuation extends ContinuationImpl {
   public Object first;
   public Object input;
   public TextLayer2 target;
   public int label;

   public TransferContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      this.label |= Integer.MIN_VALUE;
      return LayerOps.addTextLayer(0L, null, this, null);
   }
}
