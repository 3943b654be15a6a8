package app.editor.event;

/**
 * Marker under EditorEvent2; CanvasCustomCropSizeTapped implements it.
 */
public interface CanvasEvent extends EditorEvent2 {
}
