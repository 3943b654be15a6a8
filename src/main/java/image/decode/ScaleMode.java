/*
 * Wraps one int mode; ONE and ZERO are shared instances with modes 1 and 0.
 */
package image.decode;

public final class ScaleMode {
   public static final ScaleMode ONE = new ScaleMode(1);
   public static final ScaleMode ZERO = new ScaleMode(0);
   public final int mode;

   public ScaleMode(int mode) {
      this.mode = mode;
   }
}
