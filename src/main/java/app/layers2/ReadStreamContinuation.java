/*
 * Suspension state for LayerOps.addImageLayer, keeping an Object and an ImageLayer2 across
 * suspension; on resumption it stores the result, sets label's sign bit and re-enters
 * addImageLayer, letting its FailedToReadFileException and FileNotFoundException propagate.
 */
package app.layers2;

import java.io.FileNotFoundException;

import app.exception.FailedToReadFileException;
import app.layer.ImageLayer2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadStreamContinuation extends ContinuationImpl {
   public Object first;
   public Object input;
   public ImageLayer2 source;
   public int label;

   public ReadStreamContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) throws FailedToReadFileException, FileNotFoundException {
      this.input = result;
      this.label |= Integer.MIN_VALUE;
      return LayerOps.addImageLayer(0L, null, this, null);
   }
}
