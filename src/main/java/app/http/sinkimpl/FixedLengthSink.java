/*
 * Forwards body bytes unchanged to the connection's buffered sink, adding no framing. close writes
 * nothing; it only detaches the ForwardingTimeout and sets the connection state to 3.
 */
package app.http.sinkimpl;

import app.io.Buffer;
import app.io.ForwardingTimeout;
import app.io.Sink;
import app.io.Timeout;
import app.util.SocketUtils;

public final class FixedLengthSink implements Sink {
    public final HttpConnection connection;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public FixedLengthSink(HttpConnection connection) {
        this.connection = connection;
        this.timeout = new ForwardingTimeout(connection.sink.sink.timeout());
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Validates byteCount against source.size from offset 0 before any byte reaches the
        // connection.
        SocketUtils.checkOffsetAndCount(source.size, 0L, byteCount);
        this.connection.sink.write(source, byteCount);
    }

    @Override
    public void flush() {
        // Flushing after close is a no-op rather than an error, unlike write.
        if (this.closed) {
            return;
        }
        this.connection.sink.flush();
    }

    @Override
    public void close() {
        // close is idempotent, so a second call leaves the timeout and connection state untouched.
        if (this.closed) {
            return;
        }
        this.closed = true;
        // Detach the timeout so it no longer applies to the underlying sink
        Timeout previous = this.timeout.delegate;
        this.timeout.delegate = Timeout.NONE;
        previous.clearDeadline();
        previous.clearTimeout();
        this.connection.state = 3;
    }
}
