/*
 * Adds one entry per line of a text layout to a CursorAnchorInfo builder, covering the lines
 * spanned by a rectangle.
 */
package ui.input;

import Z0.I_2;

import android.view.inputmethod.CursorAnchorInfo;
import androidx.compose.ui.geometry.Rect;

public abstract class CharacterBoundsUtil {

    public static final CursorAnchorInfo.Builder addCharacterBounds(CursorAnchorInfo.Builder builder, I_2 textLayout, Rect visoRect) {

        if (!visoRect.l()) {
            int line = textLayout.b.c(visoRect.b);
            int lastLine = textLayout.b.c(visoRect.d);
            if (line <= lastLine) {
                while (true) {
                    Pc.r.n(builder, textLayout.f(line), textLayout.b.d(line), textLayout.g(line), textLayout.b.b(line));
                    if (line == lastLine) {
                        break;
                    }

                    ++line;
                }
            }
        }

        return builder;
    }
}
