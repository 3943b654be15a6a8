/*
 * Frames an HTTP body with HTTP/1.1 chunked transfer coding on the connection's buffered sink.
 * Each non-empty write becomes one chunk: header, bytes, trailing CRLF. close appends the
 * zero-size last chunk with an empty trailer. The ForwardingTimeout wraps the underlying sink's
 * timeout so that close can detach it, after which the connection's state is set to 3.
 */
package app.http.sinkimpl;

import app.io.Buffer;
import app.io.ForwardingTimeout;
import app.io.Sink;
import app.io.Timeout;

public final class ChunkedSink implements Sink {
    public final HttpConnection connection;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public ChunkedSink(HttpConnection connection) {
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
        // An empty write must emit nothing, because a chunk of size 0 marks the end of the body
        // and writing its header here would end the message early.
        if (byteCount == 0L) {
            return;
        }
        // This check comes after the empty-write shortcut, so a zero-byte write succeeds even when
        // the connection sink is closed.
        if (this.connection.sink.closed) {
            throw new IllegalStateException("closed");
        }
        // Chunk header: the chunk length in hexadecimal, then CRLF
        this.connection.sink.buffer.writeHexadecimalUnsignedLong(byteCount);
        this.connection.sink.emitCompleteSegments();
        this.connection.sink.writeUtf8("\r\n");
        this.connection.sink.write(source, byteCount);
        this.connection.sink.writeUtf8("\r\n");
    }

    @Override
    public synchronized void flush() {
        // Flushing after close is a no-op rather than an error, unlike write.
        if (this.closed) {
            return;
        }
        this.connection.sink.flush();
    }

    @Override
    public synchronized void close() {
        // close is idempotent, so the terminating chunk is written at most once.
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.connection.sink.writeUtf8("0\r\n\r\n");
        // Detach the timeout so it no longer applies to the underlying sink
        Timeout previous = this.timeout.delegate;
        this.timeout.delegate = Timeout.NONE;
        previous.clearDeadline();
        previous.clearTimeout();
        this.connection.state = 3;
    }
}
