/*
 * Returning true makes ImageDecoder hand back a partially decoded image instead of throwing the
 * DecodeException.
 */
package image.decode;

import android.graphics.ImageDecoder;

public final class IgnorePartialImage implements ImageDecoder.OnPartialImageListener {
   @Override
   public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
      return true;
   }
}
