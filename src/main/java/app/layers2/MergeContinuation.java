/*
 * Suspension state for Logger.updateStrokes, keeping two Layer2 values and a List across
 * suspension; resuming stores the result in input, sets label's sign bit and calls updateStrokes
 * again with itself.
 */
package app.layers2;

import java.util.List;

import app.layer.Layer2;
import app.support2.Logger;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeContinuation extends ContinuationImpl {
   public Layer2 first;
   public Object input;
   public List items;
   public Layer2 second;
   public int label;

   public MergeContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      this.label |= Integer.MIN_VALUE;
      return Logger.updateStrokes(null, null, null, null, this);
   }
}
