/*
 * Export event for sharing the project at a given resolution; the file type is fixed to
 * FileType.ZIP, so only exportResolution differs between instances.
 */
package app.editor.event;

import app.export.FileType;

import strings.StringConcat;

public final class ShareProject extends ExportAction {
    public final long exportResolution;

    public ShareProject(long j) {
        super(j);
        this.exportResolution = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareProject)) {
            return false;
        }
        ShareProject shareProject = (ShareProject) obj;
        return Size.areEqual(this.exportResolution, shareProject.exportResolution);
    }

    public int hashCode() {
        // Multiplies the resolution hash by 31 and adds the constant ZIP type hash, so equal
        // resolutions still give equal hashes.
        return (Long.hashCode(this.exportResolution) * 31) + FileType.ZIP.hashCode();
    }

    public String toString() {
        return StringConcat.start("ShareProject(exportResolution=", Size.asString(this.exportResolution), ", type=").append(FileType.ZIP).append(")").toString();
    }
}
