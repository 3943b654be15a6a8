/*
 * Holds two ByteString constants, each built once by Q5.d_2.k from a literal markup prefix.
 */
package app.drawing;

import okio.ByteString;

public abstract class MarkupTokens {

    public static final ByteString svgPrefix = Q5.d_2.k("<svg");
    public static final ByteString tagStart = Q5.d_2.k("<");
}
