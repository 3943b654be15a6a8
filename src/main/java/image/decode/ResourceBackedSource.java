/*
 * Implements ResourceHandle over a z_2 source, an id.p_2 sink, a name, an optional AutoCloseable
 * and mb.f_2 metadata. One lock guards the closed flag and the lazily built buffered source. After
 * close, getSource and getBufferedSource fail with IllegalStateException, while getSink and
 * getMetadata keep answering. Closing marks the handle closed, then closes the buffered source if
 * it was built, then the resource if present.
 */
package image.decode;

import id.C_2;
import id.z_2;

public final class ResourceBackedSource implements ResourceHandle {
   /**
    * Built on the first getBufferedSource call and reused, so every caller shares one buffered
    * object until close.
    */
   public C_2 cachedSource;
   public boolean closed;
   public final AutoCloseable resource;
   public final Object lock;
   public final z_2 source;
   public final id.p_2 sink;
   public final String name;
   public final mb.f_2 metadata;

   public ResourceBackedSource(z_2 source, id.p_2 sink, String name, AutoCloseable resource, mb.f_2 metadata) {
      this.source = source;
      this.sink = sink;
      this.name = name;
      this.resource = resource;
      this.metadata = metadata;
      // A private lock object rather than this, so outside code synchronizing on the handle cannot
      // block these methods.
      this.lock = new Object();
   }

   @Override
   public final id.p_2 getSink() {
      return this.sink;
   }

   @Override
   public final z_2 getSource() {
      synchronized(this.lock) {
         if (this.closed) {
            throw new IllegalStateException("closed");
         } else {
            return this.source;
         }
      }
   }

   @Override
   public final mb.f_2 getMetadata() {
      return this.metadata;
   }

   @Override
   public final id.k_2 getBufferedSource() {
      synchronized(this.lock) {
         if (this.closed) {
            throw new IllegalStateException("closed");
         } else {
            C_2 buffered = this.cachedSource;
            if (buffered == null) {
               buffered = id.b_2.c(this.sink.E(this.source));
               this.cachedSource = buffered;
            }

            return buffered;
         }
      }
   }

   /** Closes the buffered source and the resource, ignoring checked failures. */
   @Override
   public final void close() {
      synchronized(this.lock) {
         this.closed = true;

         C_2 buffered = this.cachedSource;
         if (buffered != null) {
            try {
               buffered.close();
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception ignored) {
            }
         }

         AutoCloseable resource = this.resource;
         if (resource != null) {
            try {
               resource.close();
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception ignored) {
            }
         }
      }
   }
}
