/*
 * Wraps one PacketRange as the metadata held by a Packet.
 */
package app.packet;

public final class PacketMeta {
    public final PacketRange range;

    public PacketMeta(PacketRange range) {
        this.range = range;
    }
}
