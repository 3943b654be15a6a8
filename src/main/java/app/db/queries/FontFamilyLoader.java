package app.db.queries;

import app.support.TypefaceCompatBase;

/**
 * Adds nothing beyond the base class; the constructor only forwards its argument.
 */
public final class FontFamilyLoader extends TypefaceCompatBase {
    public FontFamilyLoader(Object obj) {
        super(obj);
    }
}
