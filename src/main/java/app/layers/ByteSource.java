package app.layers;

import app.layer.u_2;

/**
 * Reads the value found at the given position of the source.
 */
public interface ByteSource {
    Object readAt(u_2 source, long position);
}
