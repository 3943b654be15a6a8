/*
 * Keeps CacheLoader.load's suspension state: the Context, CacheFileStore, String and yc.a_2 values
 * in L$0 to L$3 survive between suspension points, and invokeSuspend re-enters load with itself
 * after flagging label's sign bit.
 */
package app.cache.loader;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheLoadContinuation extends ContinuationImpl {
   public Context L$0;
   public CacheFileStore L$1;
   public String L$2;
   public yc.a_2 L$3;
   public Object result;
   public int label;
   public final CacheLoader loader;

   public CacheLoadContinuation(CacheLoader loader, ContinuationImpl completion) {
      super(completion);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.loader.load(null, null, null, this);
   }
}
