/*
 * Suspension state for DecodeInput.decode, keeping a response object and a yc.j_2 scope across
 * suspension; resuming stores the result, sets label's sign bit and re-enters decode with itself.
 */
package image.decode;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeContinuation extends ContinuationImpl {
   public Object input;
   public int label;
   public Object response;
   public yc.j_2 scope;
   public final DecodeInput decoder;

   public DecodeContinuation(DecodeInput decoder, ContinuationImpl completion) {
      super(completion);
      this.decoder = decoder;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      this.label |= Integer.MIN_VALUE;
      return this.decoder.decode(this);
   }
}
