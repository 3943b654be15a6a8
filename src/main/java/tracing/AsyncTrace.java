/*
 * Each begin must be matched by an end with the same label and code to close that async section;
 * isTracing reports whether tracing is on.
 */
package tracing;

import android.os.Trace;

/**
 * Thin wrappers around the platform's async trace sections.
 */
public abstract class AsyncTrace {
    public static void beginAsync(String label, int code) {
        Trace.beginAsyncSection(label, code);
    }

    public static void endAsync(String label, int code) {
        Trace.endAsyncSection(label, code);
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }
}
