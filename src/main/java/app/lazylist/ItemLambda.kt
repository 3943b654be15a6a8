/*
 * Draws one of three lazy list items by kind. Kind 0 and any unmatched kind draw a spacer; kind 1
 * draws a divider whose color comes from the dark or light palette, depending on the current
 * ColorScheme. Each body first skips itself when the changed mask in p3 shows no change and the
 * composer is skipping, and p1 is never read. The companion provides shared HEADER, BODY and
 * FOOTER instances.
 */
package app.lazylist

import a0.G0_2
import androidx.compose.material3.ColorScheme
import a0.e0_2
import kotlin.Function3
import colors.DarkPalette
import colors.LightPalette
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import spacing.ListSpacers
import theme.ThemeChecks
import androidx.compose.ui.Modifier

// Lazy list item content; [kind] selects which item this instance draws.
class ItemLambda(val kind: Int) : Function3 {
    /**
     * p2 must be a ComposerImpl and p3 a Number. A value of 16 in p3 with a skipping composer
     * skips the item; 17 draws it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    ListSpacers.itemSpacer(Modifier, composer)
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val themeLocal = e0_2.a
                    val composerImpl = composer as ComposerImpl
                    // ThemeChecks.isDarkScheme chooses between DarkPalette.dividerColor and
                    // LightPalette.dividerColor, so the divider follows the theme the composer
                    // provides.
                    val color = if (ThemeChecks.isDarkScheme(composerImpl.consume(themeLocal) as ColorScheme, composerImpl, -1865153054, composerImpl)) {
                        DarkPalette.dividerColor
                    } else {
                        LightPalette.dividerColor
                    }
                    composerImpl.endReplaceGroup()
                    G0_2.k(
                        androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.d_2.b, 0.0f, 23, 0.0f, 43, 5),
                        1,
                        color,
                        composer,
                        54,
                        0
                    )
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    ListSpacers.itemSpacer(Modifier, composer)
                }
            }
        }
        return Unit
    }

    companion object {
        val HEADER = ItemLambda(0)
        val BODY = ItemLambda(1)
        /**
         * Kind 2 has no branch of its own, so FOOTER takes the else branch and draws the same
         * spacer as HEADER.
         */
        val FOOTER = ItemLambda(2)
    }
}
