/*
 * Holds a header, an entry list, metadata and a label, and turns itself into bytes through a
 * helper that writes into an in-memory stream.
 */
package app.packet;

import h7.n_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Packet {
    public static final int EMPTY_FLAGS;

    static {
        EMPTY_FLAGS = 0;
        Collections.unmodifiableList(new ArrayList());
    }

    public final PacketFormat header;
    public final List entries;
    public final PacketMeta meta;
    public final String label;

    public Packet(PacketFormat header, List entries, PacketMeta meta, String label) {
        this.header = header;
        this.entries = entries;
        this.meta = meta;
        this.label = label;
    }

    public final byte[] serialize() {
        n_2.a.getClass();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An IOException is caught and the bytes written up to that point are returned. Callers
        // never see the error and may receive a partial or empty array.
        try {
            n_2.a.K(this, out);
            return out.toByteArray();
        } catch (IOException e) {
            return out.toByteArray();
        }
    }
}
