/*
 * Stores a start and an end as longs. The constructor does not check that start is at most end.
 */
package app.packet;

public final class PacketRange {
    public final long start;
    public final long end;

    public PacketRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
