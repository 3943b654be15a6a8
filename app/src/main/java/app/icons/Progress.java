/*
 * Carries a percentage as one kind of ApiResult, with value semantics: two Progress objects are
 * equal, and hash alike, exactly when their percentages match, and toString shows the number.
 */
package app.icons;


/**
 * Represents a progress update carrying a percentage.
 */
public final class Progress extends ApiResult {
    public final int percentage;

    public Progress(int percentage) {
        this.percentage = percentage;
    }

    @Override
    public String toString() {
        return "Progress(percentage=" + this.percentage + ")";
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.percentage);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Progress)) return false;
        Progress that = (Progress) other;
        return this.percentage == that.percentage;
    }
}
