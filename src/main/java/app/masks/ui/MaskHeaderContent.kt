/*
 * Composable header content with two forms chosen by kind: kind 0 draws an icon button and any
 * other kind draws a back top app bar. Each form remembers a wrapper around onClick in its own
 * keyed group and rebuilds it only when onClick changes. Each form also skips drawing when the
 * caller reports no changes while the composer is skipping.
 */
package app.masks.ui

import androidx.compose.runtime.Composer
import app.image.DefaultIcons
import app.ui.common.UiHelpers
import app.ui.compose.ZeroArgCallbackLambda

class MaskHeaderContent(
    val kind: Int,
    val onClick: () -> Unit
) : (Any?, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rowScope: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Under mask 0x11, a value of 16 means nothing changed and nothing is forced.
                // Together with a skipping composer, this keeps the earlier output.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1050750777)
                    val invalid = composer.changed(onClick)
                    var onClickFn = composer.rememberedValue()
                    if (invalid || onClickFn == Composer.Empty) {
                        // This wrapper uses tag 11, while the app-bar branch uses tag 16 under a
                        // different group key, so the two branches never share a remembered
                        // lambda.
                        onClickFn = ZeroArgCallbackLambda(11, onClick)
                        composer.updateRememberedValue(onClickFn)
                    }
                    composer.endReplaceGroup()
                    // The default mask 55 is binary 110111, which marks parameters 0, 1, 2, 4 and
                    // 5 as defaulted. Those are exactly the zero and null arguments. The click
                    // lambda and the icon value are passed for real.
                    DefaultIcons.IconButton(
                        0L,
                        0f,
                        0L,
                        onClickFn as () -> Unit,
                        null,
                        null,
                        android.support.v4.media.session.b_2.p(),
                        composer,
                        0,
                        55
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1153239723)
                    val invalid = composer.changed(onClick)
                    var onClickFn = composer.rememberedValue()
                    if (invalid || onClickFn == Composer.Empty) {
                        onClickFn = ZeroArgCallbackLambda(16, onClick)
                        composer.updateRememberedValue(onClickFn)
                    }
                    composer.endReplaceGroup()
                    // The changed mask 0 tells the app bar that nothing is known about its
                    // callback, so it performs its own comparison.
                    UiHelpers.BackTopAppBar(onClickFn as () -> Unit, composer, 0)
                }
            }
        }
    }
}
