/*
 * Delegates reading, skipping and closing to the wrapped stream; only the three read methods
 * change the figure that available() reports.
 */
package image.decode;

import java.io.IOException;
import java.io.InputStream;

/** Reports a large available() count until the wrapped stream hits its end. */
public final class BoundedInputStream extends InputStream {
   /**
    * Not decremented as bytes are read: after reading 100 bytes, available() still returns
    * 1073741824 (2^30). It drops to 0 only once a read returns -1.
    */
   public int remaining = 1073741824;
   public final InputStream wrapped;

   public BoundedInputStream(InputStream wrapped) {
      this.wrapped = wrapped;
   }

   @Override
   public final int available() {
      return this.remaining;
   }

   @Override
   public final void close() throws IOException {
      this.wrapped.close();
   }

   @Override
   public final int read() throws IOException {
      int read = this.wrapped.read();
      if (read == -1) {
         this.remaining = 0;
      }

      return read;
   }

   @Override
   public final int read(byte[] buffer) throws IOException {
      int read = this.wrapped.read(buffer);
      if (read == -1) {
         this.remaining = 0;
      }

      return read;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      int read = this.wrapped.read(buffer, offset, length);
      if (read == -1) {
         this.remaining = 0;
      }

      return read;
   }

   @Override
   public final long skip(long count) throws IOException {
      // Skipping never changes remaining, even past the end of the stream.
      return this.wrapped.skip(count);
   }
}
