/*
 * Immutable pair of an int quality and a strict flag; DEFAULT uses quality 0 with strict off.
 */
package image.decode;

public final class DecodeConfig {
   public static final DecodeConfig DEFAULT = new DecodeConfig(0, false);
   public final boolean strict;
   public final int quality;

   public DecodeConfig(int quality, boolean strict) {
      this.strict = strict;
      this.quality = quality;
   }
}
