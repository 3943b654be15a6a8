/*
 * Suspension state for ScreenScope.decode, keeping a ScreenScope and a yc.j_2 value across
 * suspension; resuming stores the result, sets label's sign bit and re-enters decode on the owning
 * ScreenScope.
 */
package image.decode;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public Object input;
   public int label;
   public final ScreenScope source;
   public ScreenScope L$0;
   public yc.j_2 L$1;

   public FetchContinuation(ScreenScope source, ContinuationImpl completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      this.label |= Integer.MIN_VALUE;
      return this.source.decode(this);
   }
}
