/*
 * Pairs a payload with a long offset; the constructor checks neither value.
 */
package app.packet;

public final class PacketEntry {
    public final long offset;
    public final PacketPayload payload;

    public PacketEntry(long offset, PacketPayload payload) {
        this.offset = offset;
        this.payload = payload;
    }
}
