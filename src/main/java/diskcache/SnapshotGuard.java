/*
 * AutoCloseable wrapper whose close forwards to the held Snapshot, for use in try-with-resources.
 */
package diskcache;

public final class SnapshotGuard implements AutoCloseable {
    public final Snapshot snapshot;

    public SnapshotGuard(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public final void close() {
        this.snapshot.close();
    }
}
