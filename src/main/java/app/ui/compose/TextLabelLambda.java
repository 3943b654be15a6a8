/*
 * Text content lambda with four label styles chosen by kind. Kinds 0 and 1 draw with
 * TextComposables.Text in a color picked by the current theme, using medium or regular style at
 * size 16. Kind 2 and the default use MaterialText.Text with style preset 7, the default adding a
 * copied style and extra explicit options. Every branch first lets Compose skip the body when its
 * inputs are unchanged.
 */
package app.ui.compose;

import appearance.ThemeDetector;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.graphics.Color;
import material.MaterialText;
import androidx.compose.runtime.Composer;
import sizes.TextSizes;
import styles.TextStyle;
import texts.TextComposables;
import app.theme.ColorTokens;
import theme.LightColorTokens;
import app.theme.Typography;

public final class TextLabelLambda implements Function2 {
    public final int kind;
    /**
     * The only content shown. Every branch passes it unchanged as the text argument.
     */
    public final String text;

    public TextLabelLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low bits equal 2 and the composer is skipping, the previous output is
                // kept and Unit is returned early. For example, 6 & 3 = 2 may skip, while 7 & 3 =
                // 3 never does.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composer2 = (Composer) composer;
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String str = this.text;
                int fontRubikLight = Typography.fontRubikLight;
                TextStyle textStyleMediumTextStyle = Typography.mediumTextStyle(6, TextSizes.size(16), 0L, null);
                Composer composer22 = (Composer) composer;
                // The color is resolved inside its own keyed group: ColorTokens.tokenOnPrimary
                // when ThemeDetector reports a dark theme, LightColorTokens.tokenOnPrimary
                // otherwise.
                composer22.startGroup(1037589046);
                long tokenOnPrimary = ThemeDetector.isDarkTheme(composer22) ? ColorTokens.tokenOnPrimary : LightColorTokens.tokenOnPrimary;
                composer22.endGroup(false);
                // Default mask 65530 sets every bit from 0 to 15 except 0 and 2, so among the
                // first sixteen parameters only the text and color come from the arguments. The
                // style sits at position 16, outside that range, and is always used.
                TextComposables.Text(str, null, tokenOnPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleMediumTextStyle, composer, 0, 0, 65530);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composer23 = (Composer) composer3;
                    if (composer23.getSkipping()) {
                        composer23.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Composer composer26 = (Composer) composer3;
                // Unlike kind 0, the color is resolved before the style, and the onSurface tokens
                // replace the onPrimary ones.
                composer26.startGroup(-1961875658);
                long tokenOnSurface = ThemeDetector.isDarkTheme(composer26) ? ColorTokens.tokenOnSurface : LightColorTokens.tokenOnSurface;
                composer26.endGroup(false);
                String str2 = this.text;
                int fontRubikLight2 = Typography.fontRubikLight;
                TextStyle textStyleRegularTextStyle = Typography.regularTextStyle(6, TextSizes.size(16), 0L);
                TextComposables.Text(str2, null, tokenOnSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleRegularTextStyle, composer3, 0, 0, 65530);
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composer24 = (Composer) composer4;
                    if (composer24.getSkipping()) {
                        composer24.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String str3 = this.text;
                // Preset 7 with zero size and color. Default mask 65534 clears only bit 0, so the
                // text is the only one of the first sixteen arguments not left to defaults.
                TextStyle textStyleMediumTextStyle2 = Typography.mediumTextStyle(7, 0L, 0L, null);
                MaterialText.Text(str3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleMediumTextStyle2, composer4, 0, 0, 65534);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composer25 = (Composer) composer5;
                    if (composer25.getSkipping()) {
                        composer25.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String str4 = this.text;
                TextStyle textStyleRegularTextStyle2 = Typography.regularTextStyle(7, 0L, 0L);
                // The style is a copy of preset 7 with Color.defaultColor applied. Default mask
                // 55294 clears bits 0, 11 and 13, so the text and the integers 2 and 1 at
                // positions 11 and 13 are used explicitly.
                MaterialText.Text(str4, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, TextStyle.copy(textStyleRegularTextStyle2, Color.defaultColor, 0L, null, null, 0L, 0, 0L, null, null, 16777214), composer5, 0, 3120, 55294);
                return Unit.INSTANCE;
        }
    }
}
