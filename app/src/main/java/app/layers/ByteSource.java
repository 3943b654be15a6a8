/*
 * Contract for reading the value found at a given position of a Layer2 source.
 */
package app.layers;

import app.layer.Layer2;

public interface ByteSource {
    Object readAt(Layer2 source, long position);
}
