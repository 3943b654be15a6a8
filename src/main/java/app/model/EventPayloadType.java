/*
 * Value object around a non-null name. Equality and hash depend only on the name, and toString
 * renders it as Encoding{name="…"}.
 */
package app.model;

import app.util.ListHashUtils;

public final class EventPayloadType {

    public final String name;

    public EventPayloadType(String str) {
        // A null name is rejected here, so equals and hashCode can dereference name without
        // checks.
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;

        } else if (obj instanceof EventPayloadType) {

            String str = this.name;

            if (str.equals(((EventPayloadType) obj).name)) {

                return true;

            }

        }

        return false;
    }

    public final int hashCode() {
        // Uses only name, like equals, so equal objects hash alike.
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {

        StringBuilder sb = new StringBuilder("Encoding{name=\"");

        return ListHashUtils.appendAndBuild(sb, this.name, "\"}");

    }

}
