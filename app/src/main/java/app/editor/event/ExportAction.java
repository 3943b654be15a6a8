/*
 * Abstract base for export events, holding the requested export resolution.
 */
package app.editor.event;

public abstract class ExportAction implements EditorEvent {
    public final long exportResolution;

    public ExportAction(long j) {
        this.exportResolution = j;
    }
}
