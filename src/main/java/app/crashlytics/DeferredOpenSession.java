/*
 * Stores one native open-session request as a deferred action. When a(...) runs, it takes the
 * object returned by the provider's get(), casts it to SessionReporter and passes the stored id,
 * start time and data to deferNativeOpenSession.
 */
package app.crashlytics;

import p8.r0_2;

public final class DeferredOpenSession implements G8.a_2 {
    public final String sessionId;
    public final long startedAt;
    public final r0_2 data;

    public DeferredOpenSession(String sessionId, long startedAt, r0_2 data) {
      this.sessionId = sessionId;
      this.startedAt = startedAt;
      this.data = data;
    }

    @Override
    public final void a(G8.b_2 sessionReporterProvider) {
      // The cast fails with ClassCastException if the provider yields anything other than a
      // SessionReporter.
      SessionReporter reporter = (SessionReporter) sessionReporterProvider.get();
      reporter.deferNativeOpenSession(sessionId, startedAt, data);
    }
}
