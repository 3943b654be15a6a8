/*
 * One Paint created with flags 3 (anti-aliasing plus bitmap filtering), shared by all who read it.
 */
package image.decode;

import android.graphics.Paint;

public abstract class PaintHolder {
   public static final Paint DEFAULT_PAINT = new Paint(3);
}
