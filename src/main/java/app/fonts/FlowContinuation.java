/*
 * Suspension state for FontsRepository's fetchFonts, reached through its access$fetchFonts bridge;
 * resumption stores the result in input, sets label's sign bit and re-enters fetchFonts with
 * itself, keeping two saved objects.
 */
package app.fonts;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
   public Object input;
   public int label;
   public final FontsRepository owner;
   public Object L$0;
   public Object L$1;

   public FlowContinuation(FontsRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      this.label |= Integer.MIN_VALUE;
      return FontsRepository.access$fetchFonts(this.owner, null, this);
   }
}
