package app.drawing;

import id.l_2;

public abstract class MarkupTokens {

    /**
     * Token matched at the start of SVG markup.
     */
    public static final l_2 svgPrefix = Q5.d_2.k("<svg");
    public static final l_2 tagStart = Q5.d_2.k("<");
}
