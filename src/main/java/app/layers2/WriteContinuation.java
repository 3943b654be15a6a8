/*
 * Suspension state for LayerOps.addMediaLayer, keeping an Object and an ImageLayer2 across
 * suspension; resuming stores the result, sets label's sign bit and re-enters addMediaLayer with
 * itself.
 */
package app.layers2;

import app.layer.ImageLayer2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
   public Object first;
   public Object input;
   public ImageLayer2 source;
   public int label;

   public WriteContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      this.label |= Integer.MIN_VALUE;
      return LayerOps.addMediaLayer(null, null, 0L, null, this);
   }
}
