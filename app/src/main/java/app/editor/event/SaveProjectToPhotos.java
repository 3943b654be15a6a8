/*
 * Export event asking for the project to be saved to photos at a given resolution; equality and
 * hashing use only exportResolution.
 */
package app.editor.event;


import text.ListHashUtils;

public final class SaveProjectToPhotos extends ExportAction {
    /**
     * Hides the inherited ExportAction field; the constructor sets both to the same value, and
     * this class's methods read its own copy.
     */
    public final long exportResolution;

    public SaveProjectToPhotos(long j) {
        super(j);
        this.exportResolution = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveProjectToPhotos)) {
            return false;
        }
        return Size.areEqual(this.exportResolution, ((SaveProjectToPhotos) obj).exportResolution);
    }

    public int hashCode() {
        return Long.hashCode(this.exportResolution);
    }

    public String toString() {
        return ListHashUtils.concat("SaveProjectToPhotos(exportResolution=", Size.asString(this.exportResolution), ")");
    }
}
