/*
 * Object change event carrying a nudge offset; equality goes through Offset.areEqual and hashing
 * uses the raw long.
 */
package app.editor.event;


import text.ListHashUtils;

public final class NudgeButtonTapped implements ObjectChangeEvent {
    public final long offset;

    public NudgeButtonTapped(long offset) {
        this.offset = offset;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NudgeButtonTapped)) {
            return false;
        }
        return Offset.areEqual(this.offset, ((NudgeButtonTapped) other).offset);
    }

    public int hashCode() {
        return Long.hashCode(this.offset);
    }

    public String toString() {
        // Formats the offset with Offset.asString inside the NudgeButtonTapped(...) wrapper.
        return ListHashUtils.concat("NudgeButtonTapped(offset=", Offset.asString(this.offset), ")");
    }
}
