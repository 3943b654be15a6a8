/*
 * Marker interface grouping events that change an object; it declares no methods.
 */
package app.editor.event;

public interface ObjectChangeEvent extends EditorEvent2 {
}
