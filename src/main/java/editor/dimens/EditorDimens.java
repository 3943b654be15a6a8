package editor.dimens;

import graphics.Color2;
import graphics.ColorFactory;

public abstract class EditorDimens {

   /**
    * Both defaults are assigned once in the static block below, from Color2.
    */
   public static final long defaultSize;
   public static final long defaultPadding;
   public static final long scrimColor = ColorFactory.color(0x99000000L);

   static {
      int token = Color2.token;
      defaultSize = Color2.primary;
      defaultPadding = Color2.secondary;
   }
}
