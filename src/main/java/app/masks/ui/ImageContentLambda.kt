/*
 * Supplies three-argument composable content and one modifier transform, with the kind choosing
 * the body. Kinds 0, 2, 4 and the default read Compose changed flags from p3 and skip to the group
 * end when the flags allow it and the composer is skipping. Kinds 0 and 2 draw only when the
 * item's showBadge is true. Kind 1 remembers a KeyboardFocusEffect inside replace groups and
 * returns the modifier it was given, and kind 3 draws a TabIndicator at an index taken from a
 * Float. The default renders the font subgroup header that ContentLambda requests.
 */
package app.masks.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.assets.AssetItem
import app.fonts.preview.FontPreview2
import app.layout.ContentBox
import app.masks.model.MaskItem
import font.model.FontSubGroupModel
import app.tabs.TabIndicator
import app.ui.effects.KeyboardFocusEffect
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

class ImageContentLambda(
    @JvmField val kind: Int,
    @JvmField val source: Any?
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as J.t_2
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                // When neither bit 1 nor bit 2 is set, the composer is asked whether the scope
                // changed, and 4 (changed) or 2 (unchanged) is added.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as ComposerImpl).changed(scope)) 4 else 2
                }
                // Example: flags 16 with an unchanged scope become 18, and 18 and 0x13 is 18, so a
                // skipping composer skips. A changed scope gives 20, which masks to 16, so the
                // badge check runs.
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else if ((source as MaskItem).showBadge) {
                    // Only the scope's bits, flags and 0xe, are passed on.
                    android.support.v4.media.session.b_2.a(scope, null, false, composer, flags and 0xe, 3)
                }
                Unit
            }

            1 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                // The outer and inner replace groups open and close in nested order, and the
                // single path through this body ends both.
                composerImpl.startReplaceGroup(1191111213)
                val focusManager = composerImpl.consume(R0.t0_2.g) as w0.g_2
                val keyboardController = composerImpl.consume(R0.t0_2.n) as R0.a1_2?
                val imeState = source as G.E0_2
                val visible = imeState.c()
                composerImpl.startReplaceGroup(-1335288761)
                val changed = composerImpl.changedInstance(imeState) or
                    composerImpl.changedInstance(focusManager) or
                    composerImpl.changed(keyboardController)
                var effect = composerImpl.rememberedValue()
                // The effect is rebuilt when any of the three inputs changed or nothing is
                // remembered yet; otherwise the remembered instance is reused.
                if (changed || effect === Composer.Empty) {
                    effect = KeyboardFocusEffect(imeState, focusManager, keyboardController, null)
                    composerImpl.updateRememberedValue(effect)
                }
                composerImpl.endReplaceGroup()
                f0.t_2.f(effect as Function2<*, *, *>, composerImpl, visible)
                composerImpl.endReplaceGroup()
                // The modifier comes back unchanged, so this branch only adds composition side
                // effects.
                modifier
            }

            2 -> {
                val scope = p1 as J.t_2
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as ComposerImpl).changed(scope)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else if ((source as AssetItem).showBadge) {
                    android.support.v4.media.session.b_2.a(
                        scope,
                        androidx.compose.foundation.layout.a_2.k(Modifier, 16f),
                        true,
                        composer,
                        (flags and 0xe) or 0x1b0,
                        0
                    )
                }
                Unit
            }

            3 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                TabIndicator(
                    tabPositions,
                    (source as Float).toInt(),
                    Color.b(0.2f, Color.g),
                    composer,
                    (flags and 0xe) or 0x180,
                    0
                )
                Unit
            }

            4 -> {
                p1 as a0.c2_2
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Only mask 0x11 is checked here, with no scope lookup: a result of 16 means bit 4
                // is set and bit 0 clear, and then a skipping composer skips.
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val size = 30f
                    val modifier = androidx.compose.foundation.layout.d_2.k(source as Modifier, size)
                    val color = Color.b
                    J.p_2.a(
                        androidx.compose.foundation.a_2.b(
                            l7.a_2.f(app.ui.util.B0_2.C(modifier, 5f, R.g_2.a(50), true, color, 8), R.g_2.a(50)),
                            Color.f,
                            RectangleShape
                        ),
                        composer,
                        0
                    )
                }
                Unit
            }

            else -> {
                p1 as L.m_2
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The subgroup in source is the same one that ContentLambda's font branch
                    // passes for each header.
                    val content = n0.c_2.c(-1443457597, FontPreview2(1, source as FontSubGroupModel), composer)
                    ContentBox(54, androidx.compose.foundation.layout.d_2.b(Modifier, 1.0f), composer, content)
                }
                Unit
            }
        }
    }
}
