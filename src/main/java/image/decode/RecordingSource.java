package image.decode;

import id.I_2;

/** Remembers the last exception thrown while reading. */
public final class RecordingSource extends id.q_2 {
   public Exception lastError;

   @Override
   public final long I(id.i_2 sink, long byteCount) {
      try {
         return super.I(sink, byteCount);
      } catch (Exception e) {
         // lastError is never cleared, so it still holds the latest failure after later successful
         // reads; the exception is rethrown unchanged.
         this.lastError = e;
         throw e;
      }
   }

   public RecordingSource(I_2 delegate) {
      super(delegate);
   }
}
