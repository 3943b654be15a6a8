/*
 * Stateless canvas event shared through INSTANCE; any two instances are equal by type alone, and
 * hashCode returns one fixed constant to match that equality.
 */
package app.editor.event;

public final class CanvasCustomCropSizeTapped implements CanvasEvent {
    public static final CanvasCustomCropSizeTapped INSTANCE = new CanvasCustomCropSizeTapped();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CanvasCustomCropSizeTapped;
    }

    public int hashCode() {
        return -327853563;
    }

    public String toString() {
        return "CanvasCustomCropSizeTapped";
    }
}
