/*
 * Reports nanoseconds elapsed since the class was initialized, measured against a System.nanoTime
 * base captured once.
 */
package app.time;

public abstract class MonotonicClock {
    public static final int ZERO = 0;
    public static final long startNanos = System.nanoTime();

    public static long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }
}
