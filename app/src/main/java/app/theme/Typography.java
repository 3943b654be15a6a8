/*
 * Builds text styles from font resource ids that ResourceLookup finds by name once, in the static
 * initializer. Each style method passes a font id, a size and a line height to TextStyles.create.
 * The methods that take an int mask follow the Kotlin default-argument convention: each set bit
 * replaces the matching argument with its default, whatever value was passed.
 */
package app.theme;

import app.image.ResourceLookup;

import styles.TextStyles;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

public final class Typography {
    public static final int fontRubikBold;
    public static final int fontRubikRegular;
    public static final int fontRubikMedium;
    public static final int fontRubikSemibold;

    static {
        ResourceLookup.getFontResourceId("rubik_light");
        fontRubikRegular = ResourceLookup.getFontResourceId("rubik_regular");
        fontRubikMedium = ResourceLookup.getFontResourceId("rubik_medium");
        fontRubikBold = ResourceLookup.getFontResourceId("rubik_bold");
        fontRubikSemibold = ResourceLookup.getFontResourceId("rubik_semibold");
    }

    public static final TextStyle headlineStyle() {
        return TextStyles.create(fontRubikBold, TextUnitKt.getSp(17), TextUnitKt.getSp(20), null);
    }

    public static final TextStyle mediumTextStyle(int i, long fontSize, long lineHeight, Object textFormat) {
        // Bit 1 sets the size to 17 sp, bit 2 the line height to 20 sp and bit 4 the format to
        // null. For example, mask 3 yields 17 sp over 20 sp whatever sizes were passed, while mask
        // 0 keeps the caller's values.
        if ((i & 1) != 0) {
            fontSize = TextUnitKt.getSp(17);
        }
        if ((i & 2) != 0) {
            lineHeight = TextUnitKt.getSp(20);
        }
        if ((i & 4) != 0) {
            textFormat = null;
        }
        return TextStyles.create(fontRubikMedium, fontSize, lineHeight, textFormat);
    }

    public static TextStyle regularTextStyle(int i, long fontSize, long lineHeight) {
        if ((i & 1) != 0) {
            fontSize = TextUnitKt.getSp(17);
        }
        if ((i & 2) != 0) {
            lineHeight = TextUnitKt.getSp(20);
        }
        return TextStyles.create(fontRubikRegular, fontSize, lineHeight, null);
    }

    /**
     * Only the size can be replaced by its default here; the line height is always 20 sp.
     */
    public static TextStyle semiboldTextStyle$default(int i, long fontSize) {
        long size;
        if ((i & 1) != 0) {
            size = TextUnitKt.getSp(17);
        } else {
            size = fontSize;
        }
        long lineHeight = TextUnitKt.getSp(20);
        return TextStyles.create(fontRubikSemibold, size, lineHeight, null);
    }
}
