/*
 * Stateless singleton implementing CacheFileStore. cacheFileFor hands the context and name to
 * i_2.F. buildImageLoader assembles a new store object from four parts: a file producer built on
 * the context and name, an empty initial list, a scope on the IO dispatcher, and a corruption
 * handler. It then wraps that store twice in Y1.d_2. Nothing is cached on INSTANCE, so each call
 * yields independent objects.
 */
package app.cache.loader;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import Nd.i_2;

import Vc.j_2;

import android.content.Context;

import i2.p0_2;

import id.p_2;

import java.io.File;
import java.util.List;

import oc.A0_2;
import oc.E_2;
import oc.O_2;

public final class CacheFileLoader implements CacheFileStore {
   public static final CacheFileLoader INSTANCE = new CacheFileLoader();

   @Override
   public final File cacheFileFor(Context context, String name) {
      return i_2.F(context, name);
   }

   @Override
   public final Object buildImageLoader(Context context, String name) {
      p0_2 fileProducer = new p0_2(1, context, name);
      List initial = CollectionsKt.emptyList();
      vc.e_2 defaultDispatcher = O_2.a;
      CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
      A0_2 job = E_2.d();
      // Scope runs on the IO dispatcher with its own job
      tc.c_2 scope = E_2.b(zd.c_2.C(ioDispatcher, job));
      W1.f_2 storage = new W1.f_2(p_2.j, new j_2(1, fileProducer));
      i5.a_2 corruptionHandler = new i5.a_2(15);
      List initTasks = x4.g_2.A(new U1.e_2(initial, null));
      U1.O_2 store = new U1.O_2(storage, initTasks, corruptionHandler, scope);
      Y1.d_2 inner = new Y1.d_2(store);
      return new Y1.d_2(inner);
   }
}
