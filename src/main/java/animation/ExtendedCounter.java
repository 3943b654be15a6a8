/*
 * A Counter subclass that adds one mutable long offset field.
 */
package animation;

import counting.Counter;

public final class ExtendedCounter extends Counter {
    public long offset;

    public ExtendedCounter(int i) {
        super(i);
    }
}
