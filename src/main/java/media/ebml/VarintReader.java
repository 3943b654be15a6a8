/*
 * Decodes variable-length integers whose first byte's leading set bit gives the byte count.
 * readVarint keeps readState and vintLength between calls. If a call fails after the first byte,
 * the next call reuses the saved length instead of re-reading it.
 */
package media.ebml;

import Y2.k_2;

public final class VarintReader {
   /**
    * Entry i is the marker bit for a length of i + 1 bytes.
    */
   public static final long[] LENGTH_MASKS = new long[]{128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
   public final byte[] scratch = new byte[8];
   public int readState;
   public int vintLength;

   public static long decodeValue(int length, boolean removeLengthMask, byte[] bytes) {
      // For example, length 2 with bytes 0x40 0x7F and the mask removed: 0x40 & ~0x40 = 0, then (0
      // << 8) | 0x7F = 127.
      long first = (long)bytes[0] & 255L;
      long value = first;
      if (removeLengthMask) {
         value = first & ~LENGTH_MASKS[length - 1];
      }

      for(int i = 1; i < length; ++i) {
         value = value << 8 | (long)bytes[i] & 255L;
      }

      return value;
   }

   /** Returns the varint length encoded by the leading bits of {@code firstByte}, or -1. */
   public static int findLength(int firstByte) {
      // Scans from the high bit: 0x40 matches at index 1 and yields 2, while a zero byte matches
      // no mask and yields -1.
      int index = 0;

      while(true) {
         if (index >= 8) {
            index = -1;
            break;
         }

         if ((LENGTH_MASKS[index] & (long)firstByte) != 0L) {
            index += 1;
            break;
         }

         ++index;
      }

      return index;
   }

   public final long readVarint(k_2 input, boolean allowEndOfInput, boolean removeLengthMask, int maximumLength) {
      if (this.readState == 0) {
         if (!input.b(this.scratch, 0, 1, allowEndOfInput)) {
            return -1L;
         }

         this.vintLength = findLength(this.scratch[0] & 255);
         if (this.vintLength == -1) {
            throw new IllegalStateException("No valid varint length mask found");
         }

         this.readState = 1;
      }

      // A too-long varint returns -2 and resets state without consuming its remaining bytes.
      if (this.vintLength > maximumLength) {
         this.readState = 0;
         return -2L;
      } else {
         if (this.vintLength != 1) {
            input.b(this.scratch, 1, this.vintLength - 1, false);
         }

         this.readState = 0;
         return decodeValue(this.vintLength, removeLengthMask, this.scratch);
      }
   }
}
