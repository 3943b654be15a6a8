/*
 * Reads a tagged value tree from a v_2 buffer. decodeValue switches on a type tag and recurses for
 * objects, maps and lists, while decodeString builds a string from a length given by z(). Values
 * that come back null from unknown tags are dropped from their containers.
 */
package app.msgpack;

import B2.v_2;

import Rc.g_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class ValueDecoder extends g_2 {

    public static Serializable decodeValue(int type, v_2 buffer) {
        switch (type) {
            case 0:
                // Tag 0 reinterprets the long from n() as a double bit for bit; tag 1 is true only
                // when t() returns exactly 1.
                return Double.longBitsToDouble(buffer.n());
            case 1:
                return buffer.t() == 1;
            case 2:
                return decodeString(buffer);
            case 3:
                HashMap<String, Serializable> map2 = new HashMap<>();
                while (true) {
                    // In this form the key is read before the tag, so the closing tag 9 follows a
                    // key string that is then discarded.
                    String key = decodeString(buffer);
                    int next = buffer.t();
                    // type 9 closes the object
                    if (next == 9) {
                        return map2;
                    }
                    Serializable val = decodeValue(next, buffer);
                    if (val != null) {
                        map2.put(key, val);
                    }
                }
            case 8:
                return decodeMap(buffer);
            case 10:
                int size = buffer.x();
                ArrayList<Serializable> list = new ArrayList<>(size);
                // Entries that decode to null are skipped, so a count of 3 with one unknown tag
                // yields a list of 2.
                for (int i = 0; i < size; i++) {
                    Serializable val = decodeValue(buffer.t(), buffer);
                    if (val != null) {
                        list.add(val);
                    }
                }
                return list;
            case 11:
                // The double is truncated to whole milliseconds, so 1.5 becomes 1, and G(2) is
                // called afterwards.
                Date date = new Date((long) Double.longBitsToDouble(buffer.n()));
                buffer.G(2);
                return date;
            default:
                return null;
        }
    }

    public static HashMap decodeMap(v_2 buffer) {
        int size = buffer.x();
        HashMap<String, Serializable> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = decodeString(buffer);
            Serializable val = decodeValue(buffer.t(), buffer);
            if (val != null) {
                map.put(key, val);
            }
        }
        return map;
    }

    public static String decodeString(v_2 buffer) {
        int len = buffer.z();
        int offset = buffer.b;
        buffer.G(len);
        // The start is taken from field b before G(len) is called, and the bytes are decoded with
        // the platform default charset.
        return new String(buffer.a, offset, len);
    }

    public long[] longBuffer;
    public long[] longCache;
    public long bitCount;

    public ValueDecoder(Object obj) { super(obj); }
}
