/*
 * Export event asking for the image to be set as a widget at a given resolution; equality and
 * hashing use only exportResolution.
 */
package app.editor.event;


import text.ListHashUtils;

public final class SetAsWidget extends ExportAction {
    /**
     * Hides the inherited ExportAction field; the constructor sets both to the same value.
     */
    public final long exportResolution;

    public SetAsWidget(long j) {
        super(j);
        this.exportResolution = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetAsWidget)) {
            return false;
        }
        return Size.areEqual(this.exportResolution, ((SetAsWidget) obj).exportResolution);
    }

    public int hashCode() {
        return Long.hashCode(this.exportResolution);
    }

    public String toString() {
        return ListHashUtils.concat("SetAsWidget(exportResolution=", Size.asString(this.exportResolution), ")");
    }
}
