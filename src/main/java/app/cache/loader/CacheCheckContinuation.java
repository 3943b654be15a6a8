/*
 * Holds the suspension state of CacheLoader.check: on resumption it stores the result, sets
 * label's sign bit so check can tell a resumption from a fresh call, and re-enters check with
 * itself.
 */
package app.cache.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheCheckContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final CacheLoader loader;

   public CacheCheckContinuation(CacheLoader loader, ContinuationImpl completion) {
      super(completion);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.loader.check(null, null, null, this);
   }
}
