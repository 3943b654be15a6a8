/*
 * Marker interface that extends EditorEvent and declares no methods.
 */
package app.editor.event;

public interface EditorEvent2 extends EditorEvent {
}
