/*
 * An mb.f_2 value that carries one String and returns it unchanged.
 */
package image.decode;

public final class StringSource extends mb.f_2 {
   public final String value;

   public StringSource(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
