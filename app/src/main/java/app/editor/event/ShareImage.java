/*
 * Export event asking for the image to be shared at a given resolution; equality and hashing use
 * only exportResolution.
 */
package app.editor.event;


import text.ListHashUtils;

public final class ShareImage extends ExportAction {
    /**
     * Hides the inherited ExportAction field; the constructor sets both to the same value.
     */
    public final long exportResolution;

    public ShareImage(long j) {
        super(j);
        this.exportResolution = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareImage)) {
            return false;
        }
        return Size.areEqual(this.exportResolution, ((ShareImage) obj).exportResolution);
    }

    public int hashCode() {
        return Long.hashCode(this.exportResolution);
    }

    public String toString() {
        return ListHashUtils.concat("ShareImage(exportResolution=", Size.asString(this.exportResolution), ")");
    }
}
