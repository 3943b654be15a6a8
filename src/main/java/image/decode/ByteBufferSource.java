/*
 * Wraps a ByteBuffer as an mb.f_2 value and returns the same buffer object from getBuffer.
 */
package image.decode;

import java.nio.ByteBuffer;

public final class ByteBufferSource extends mb.f_2 {
   public final ByteBuffer buffer;

   public ByteBufferSource(ByteBuffer buffer) {
      this.buffer = buffer;
   }

   public final ByteBuffer getBuffer() {
      return this.buffer;
   }
}
