/*
 * Marker interface for selection events; it extends EditorEvent directly rather than EditorEvent2.
 */
package app.editor.event;

public interface SelectionEvent extends EditorEvent {
}
