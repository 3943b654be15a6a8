/*
 * Suspension state for CacheLoader.remove: only a Function2 in L$0 is kept across suspension, and
 * invokeSuspend records the result, flags the sign bit of label and re-enters remove with itself.
 */
package app.cache.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class CacheRemoveContinuation extends ContinuationImpl {
   public Function2 L$0;
   public Object result;
   public int label;
   public final CacheLoader loader;

   public CacheRemoveContinuation(CacheLoader loader, ContinuationImpl completion) {
      super(completion);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.loader.remove(null, null, null, null, this);
   }
}
