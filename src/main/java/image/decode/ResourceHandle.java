/*
 * AutoCloseable access to a sink, a source, metadata and a buffered source.
 */
package image.decode;

import id.z_2;

public interface ResourceHandle extends AutoCloseable {
   id.p_2 getSink();

   z_2 getSource();

   mb.f_2 getMetadata();

   id.k_2 getBufferedSource();

}
