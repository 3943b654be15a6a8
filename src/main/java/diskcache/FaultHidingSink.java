/*
 * Wraps an okio Sink so that an IOException from write, flush or close is caught instead of
 * thrown. On a failure it sets failed and passes the exception to onError. After the first
 * failure, write drops incoming bytes without calling the delegate, while flush and close still
 * reach the delegate.
 */
package diskcache;

import app.asset.flow.CallbackDispatcher;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class FaultHidingSink implements Sink {
    public final Sink delegate;
    public final CallbackDispatcher onError;
    public boolean failed;

    public FaultHidingSink(Sink sink, CallbackDispatcher callbackDispatcher) {
        this.delegate = sink;
        this.onError = callbackDispatcher;
    }

    @Override
    public final void close() {
        try {
            this.delegate.close();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final void flush() {
        try {
            this.delegate.flush();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void write(Buffer buffer, long j) {
        if (this.failed) {
            // Skipping consumes the bytes, so the caller's buffer still drains as if the write had
            // succeeded.
            buffer.skip(j);
            return;
        }
        try {
            this.delegate.write(buffer, j);
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }
}
