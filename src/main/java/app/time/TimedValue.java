/*
 * Immutable pair of an arbitrary value and a long duration. Equality and hashing cover both
 * fields, and toString shows the value next to a formatted duration.
 */
package app.time;

import java.util.Objects;

public final class TimedValue {
    public final Object value;
    public final long duration;

    /**
     * Parameter order is duration first and value second, the reverse of the field declarations,
     * so callers must not swap them.
     */
    public TimedValue(long duration, Object value) {
        this.value = value;
        this.duration = duration;
    }

    public final long getDuration() {return duration;}

    public final Object getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TimedValue)) {
            return false;
        } else {
            TimedValue other = (TimedValue)o;
            // Objects.equals treats two null values as equal, so two TimedValues with null values
            // and the same duration compare equal.
            if (!Objects.equals(this.value, other.value)) {
                return false;
            } else {
                int durationField = jc.a_2.m;
                return this.duration == other.duration;
            }
        }
    }

    @Override
    public int hashCode() {
        // A null value hashes as 0. The result is valueHash * 31 + Long.hashCode(duration), so a
        // null value with duration 5 gives 0 * 31 + 5 = 5.
        int valueHash = this.value == null ? 0 : this.value.hashCode();
        int scaledHash = valueHash * 31;
        int durationField = jc.a_2.m;
        return scaledHash + Long.hashCode(this.duration);
    }

    @Override
    public String toString() {
        return "TimedValue(value=" + String.valueOf(this.value) + ", duration=" + jc.a_2.j(this.duration) + ")";
    }
}
