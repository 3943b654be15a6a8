/*
 * Abstract Drawable subtype with no members, adding nothing beyond Drawable itself.
 */
package app.crop.drawable;

import android.graphics.drawable.Drawable;

public abstract class CropDrawable extends Drawable {}
