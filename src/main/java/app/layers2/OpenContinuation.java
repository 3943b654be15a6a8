/*
 * Suspension state for LayerOps.replaceImage, keeping one ImageLayer2 across suspension; resuming
 * stores the result, sets label's sign bit and re-enters replaceImage, whose FileNotFoundException
 * passes straight through invokeSuspend.
 */
package app.layers2;

import java.io.FileNotFoundException;

import app.layer.ImageLayer2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenContinuation extends ContinuationImpl {
   public Object input;
   public int label;
   public ImageLayer2 source;

   public OpenContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) throws FileNotFoundException {
      this.input = result;
      this.label |= Integer.MIN_VALUE;
      return LayerOps.replaceImage(null, null, null, this);
   }
}
