/*
 * Marker interface for text style events, grouped under EditorEvent2.
 */
package app.editor.event;

public interface TextStyleEvent extends EditorEvent2 {
}
