/*
 * Export event for a PDF at a given resolution; the file type is fixed to FileType.PDF, so only
 * exportResolution differs between instances.
 */
package app.editor.event;

import app.export.FileType;
import strings.StringConcat;

public final class ExportImageAsPDF extends ExportAction {
    public final long exportResolution;

    public ExportImageAsPDF(long j) {
        super(j);
        this.exportResolution = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportImageAsPDF)) {
            return false;
        }
        ExportImageAsPDF exportImageAsPDF = (ExportImageAsPDF) obj;
        return Size.areEqual(this.exportResolution, exportImageAsPDF.exportResolution);
    }

    public int hashCode() {
        // Multiplies the resolution hash by 31 and adds the constant PDF type hash; because the
        // type never varies, equal resolutions still give equal hashes.
        return (Long.hashCode(this.exportResolution) * 31) + FileType.PDF.hashCode();
    }

    public String toString() {
        return StringConcat.start("ExportImageAsPDF(exportResolution=", Size.asString(this.exportResolution), ", type=").append(FileType.PDF).append(")").toString();
    }
}
