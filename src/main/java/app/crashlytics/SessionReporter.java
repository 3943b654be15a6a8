/*
 * Answers session queries by forwarding them to a delegate SessionReporter held in an
 * AtomicReference. While no delegate is set, the queries fall back to false or NOOP. Open-session
 * requests are logged and then wrapped in a DeferredOpenSession, which is handed to
 * deferredProvider. The constructor registers a callback with that same provider.
 */
package app.crashlytics;

import android.util.Log;

import g8.p_2;

import java.util.concurrent.atomic.AtomicReference;

import p8.r0_2;

public class SessionReporter {

  /**
   * Shared fallback that getSession returns while the delegate reference is still null.
   */
  public static final j8.c_2 NOOP = new j8.c_2();

  /**
   * Starts null. Each query method reads it once per call, so the null check and the call that
   * follows use the same reference.
   */
  public final AtomicReference delegate = new AtomicReference<>(null);
  public final p_2 deferredProvider;

  public SessionReporter(p_2 deferredProvider) {
    this.deferredProvider = deferredProvider;
    deferredProvider.a(new E8.b_2(5, this));
  }

  public final boolean isNativeReady() {
    SessionReporter reporter = (SessionReporter) delegate.get();
    return reporter != null && reporter.isNativeReady();
  }

  public final boolean isNativeSessionOpen(String sessionId) {
    SessionReporter reporter = (SessionReporter) delegate.get();
    return reporter != null && reporter.isNativeSessionOpen(sessionId);
  }

  public final j8.c_2 getSession(String sessionId) {
    SessionReporter reporter = (SessionReporter) delegate.get();
    return reporter == null ? NOOP : reporter.getSession(sessionId);
  }

  public final void deferNativeOpenSession(String sessionId, long startedAt, r0_2 data) {
    String message = f0.o_2.p("Deferring native open session: ", sessionId);
    // Level 2 is Log.VERBOSE. The message string is built on every call, but it is written only
    // when verbose logging is enabled for this tag.
    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
    DeferredOpenSession event = new DeferredOpenSession(sessionId, startedAt, data);
    deferredProvider.a(event);
  }
}
