/*
 * Holds editor-wide constants: defaultSize and defaultPadding are copied from Color fields when
 * the class initializes, and scrimColor is built through ColorKt.Color.
 */
package editor.dimens;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public abstract class EditorDimens {

   public static final long defaultSize;
   public static final long defaultPadding;
   public static final long scrimColor = ColorKt.Color(0x99000000L);

   static {
      int token = Color.token;
      defaultSize = Color.primary;
      defaultPadding = Color.secondary;
   }
}
