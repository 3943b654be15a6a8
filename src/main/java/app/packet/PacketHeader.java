/*
 * Names a list of entries. The list is kept by reference, so changes callers make through it stay
 * visible here. EMPTY_FLAGS is the constant 0.
 */
package app.packet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PacketHeader {
    public static final int EMPTY_FLAGS;

    static {
        EMPTY_FLAGS = 0;
        Collections.unmodifiableList(new ArrayList());
    }

    public final List entries;
    public final String name;
    public PacketHeader(String name, List entries) {
        this.name = name;
        this.entries = entries;
    }
}
