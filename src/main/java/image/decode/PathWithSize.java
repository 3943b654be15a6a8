/*
 * Immutable mb.f_2 value pairing a String path with an int size, both returned as given.
 */
package image.decode;

public final class PathWithSize extends mb.f_2 {
   public final String path;
   public final int size;

   public PathWithSize(String path, int size) {
      this.path = path;
      this.size = size;
   }

   public final String getPath() {
      return this.path;
   }

   public final int getSize() {
      return this.size;
   }
}
