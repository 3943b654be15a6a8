/*
 * Marker interface for export events, grouped under EditorEvent2.
 */
package app.editor.event;

public interface ExportEvent extends EditorEvent2 {
}
