/*
 * Supplies the two pieces of the settings top bar as composable functions. The shared titleContent
 * instance renders the localized settings title, and backIconContent renders the back arrow image.
 * Which piece invoke draws depends only on kind, fixed at construction. Both branches first check
 * whether the composer allows them to skip.
 */
package settings;

import androidx.compose.runtime.Composer;

import images.Images;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import localization.Localizer;

import menu.MenuStrings;

import resources.TextResource;

import app.theme.Typography;

import units.Units;

import utils.Helpers;

import widgets.Texts;

public final class TopBarContent implements Function2 {
    /**
     * 0 selects the title; any other value selects the back icon.
     */
    public final int kind;

    public static final TopBarContent titleContent = new TopBarContent(0);

    public static final TopBarContent backIconContent = new TopBarContent(1);

    public TopBarContent(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Object unitResult = Unit.INSTANCE;

        Composer composer = (Composer) p1;
        int flags = ((Number) p2).intValue();

        switch (kind) {
            case 0: {
                // Skipping requires both that the low two bits of flags equal 2 and that the
                // composer is skipping. Flags 6 gives 6 & 3 = 2 and may skip, while flags 3 gives
                // 3 and always renders.
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The title string is resolved from MenuStrings.settingsTitle through
                    // Localizer, using the current composer.
                    String str = Localizer.getString(
                            (TextResource) MenuStrings.settingsTitle.getValue(),
                            (Composer) ((Composer) composer)
                    );
                    int fontRubikLight = Typography.fontRubikLight;
                    int MODIFIER_BASE_VALUE = 6;
                    // The text style comes from Typography.semiboldTextStyle, given 6 and a 34 sp
                    // size. The other text parameters are left at null, zero or false.
                    long applyBaseModifier = Units.sp(34);

                    Texts.text(
                            str,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            Typography.semiboldTextStyle(
                                    MODIFIER_BASE_VALUE,
                                    applyBaseModifier),
                            composer,
                            0,
                            0,
                            0x0000FFFE
                    );
                }
                break;
            }

            default: {
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The back icon painter is resolved by the drawable name back_arrow through
                    // Helpers.drawablePainter.
                    String logo = "back_arrow";
                    Images.image(
                            Helpers.drawablePainter(
                                    logo,
                                    (Composer) ((Composer) composer)
                            ),
                            null,
                            null,
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            48,
                            124
                    );
                }
                break;
            }
        }

        // Unit is returned whether the body rendered or was skipped.
        return unitResult;
    }
}
