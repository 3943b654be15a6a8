/*
 * Wraps an AssetFileDescriptor as an mb.f_2 value and hands it back unchanged; nothing here opens
 * or closes it.
 */
package image.decode;

import android.content.res.AssetFileDescriptor;

public final class AssetFileSource extends mb.f_2 {
   public final AssetFileDescriptor descriptor;

   public AssetFileSource(AssetFileDescriptor descriptor) {
      this.descriptor = descriptor;
   }

   public final AssetFileDescriptor getDescriptor() {
      return this.descriptor;
   }
}
