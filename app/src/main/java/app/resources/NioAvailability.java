/*
 * Immutable holder for one int, which ResourceSupplier sets to 1 or 0 after its probe.
 */
package app.resources;

public final class NioAvailability {
    public final int available;

    public NioAvailability(int available) {
        this.available = available;
    }
}
