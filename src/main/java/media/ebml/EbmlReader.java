/*
 * Holds reader state: an 8-byte scratch buffer, a pending deque, a VarintReader, the current
 * element, state, depth and offset. It decodes fixed-width integers from scratch.
 */
package media.ebml;

import Y2.k_2;

import java.util.ArrayDeque;

public final class EbmlReader {
   public final byte[] scratch = new byte[8];
   public final ArrayDeque pending;
   public final VarintReader varintReader = new VarintReader();
   public c2.a_2 currentElement;
   public int state;
   public int depth;
   public long offset;

   public EbmlReader() {
      this.pending = new ArrayDeque();
   }

   /** Reads {@code length} bytes as a big-endian unsigned value. */
   public final long readUnsignedLong(k_2 input, int length) {
      // length must not exceed 8, the scratch size; for example, bytes 0x01 0x02 with length 2
      // give (1 << 8) | 2 = 258.
      input.b(this.scratch, 0, length, false);
      long value = 0L;

      for(int i = 0; i < length; ++i) {
         value = value << 8 | (long)(this.scratch[i] & 255);
      }

      return value;
   }
}
