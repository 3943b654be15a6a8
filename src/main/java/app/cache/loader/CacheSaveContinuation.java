/*
 * Suspension state for CacheLoader.save, holding two Objects, a Serializable and a yc.a_2 value
 * across suspension; on resumption it stores the result, flags label's sign bit and calls save
 * again with itself.
 */
package app.cache.loader;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheSaveContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Serializable L$2;
   public yc.a_2 L$3;
   public Object result;
   public int label;
   public final CacheLoader loader;

   public CacheSaveContinuation(CacheLoader loader, ContinuationImpl completion) {
      super(completion);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.loader.save(null, null, null, this);
   }
}
