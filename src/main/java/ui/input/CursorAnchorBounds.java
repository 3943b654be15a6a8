/*
 * Sets the editor bounds info on a CursorAnchorInfo builder, using the same converted rectangle
 * for both the editor bounds and the handwriting bounds.
 */
package ui.input;

import android.view.inputmethod.CursorAnchorInfo;
import androidx.compose.ui.geometry.Rect;

public abstract class CursorAnchorBounds {
    public static final CursorAnchorInfo.Builder applyEditorBounds(CursorAnchorInfo.Builder builder, Rect textRect) {
        return builder.setEditorBoundsInfo(B5.e_2.d().setEditorBounds(a5.f_2.G(textRect)).setHandwritingBounds(a5.f_2.G(textRect)).build());
    }
}
