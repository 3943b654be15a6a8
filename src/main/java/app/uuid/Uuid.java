/*
 * Represents a 128-bit identifier as two longs, with value equality, an XOR-folded hash and a
 * 36-character hex text form.
 */
package app.uuid;

import ic.x_2;

import java.io.Serializable;

public final class Uuid implements Serializable {
    public final long mostSigBits;
    public final long leastSigBits;

    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Uuid)) return false;
        if ((this.mostSigBits != ((Uuid) obj).mostSigBits) || (leastSigBits != ((Uuid) obj).leastSigBits))
            return false;
        return true;
    }

    public final int hashCode() {
        // XORs the two longs, then XORs that result's two 32-bit halves. With mostSigBits 0 and
        // leastSigBits (1L << 32) | 2, the low half 2 and the high half 1 give 3.
        long hash = (leastSigBits ^ mostSigBits);
        return ((int) hash) ^ ((int) (hash >> 32));
    }

    public final String toString() {
        // hex groups 8-4-4-4-12, filled from the end
        byte[] chars = new byte[36];
        long lsb = leastSigBits;
        // The last argument counts bytes, two hex digits each. The 6 low bytes of lsb fill indices
        // 24 to 35, its top 2 bytes fill 19 to 22, and the three msb slices fill 14 to 17, 9 to 12
        // and 0 to 7.
        IntOffsetUtils.formatHex(lsb, chars, 24, 6);
        chars[23] = '-';
        IntOffsetUtils.formatHex(lsb >>> 48, chars, 19, 2);
        chars[18] = '-';
        long msb = mostSigBits;
        IntOffsetUtils.formatHex(msb, chars, 14, 2);
        chars[13] = '-';
        IntOffsetUtils.formatHex(msb >>> 16, chars, 9, 2);
        chars[8] = '-';
        IntOffsetUtils.formatHex(msb >>> 32, chars, 0, 4);
        return x_2.d0(chars);
    }

    public static final Uuid NIL = new Uuid(0L, 0L);
}
