/*
 * Suspension state for LayerOps.createTextLayer, keeping an Object and a BackgroundLayer2 across
 * suspension; resuming stores the result, flags label's sign bit and re-enters createTextLayer
 * with itself.
 */
package app.layers2;

import app.layer.BackgroundLayer2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
   public Object first;
   public Object input;
   public BackgroundLayer2 file;
   public int label;

   public ReadContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      this.label |= Integer.MIN_VALUE;
      return LayerOps.createTextLayer(null, 0L, this);
   }
}
