/*
 * Composes content for either a row or an animated-visibility block, chosen by kind. Kind 0 draws
 * an optional fill-status toggle followed by a secondary button, each with a remembered click
 * handler. Kind 1 passes its list, flag, callback and secondary text to ContentList.show. The
 * fields hold states for kind 0 and plain values for kind 1, and invoke casts them back, so each
 * constructor fits only its own branch.
 */
package app.settings2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.common.SettingsMain
import app.components.ToggleHandler
import app.content.ContentList
import app.glyphs.Glyphs
import app.icons.DefaultIcons
import app.projects.ui.ComponentsKt
import com.elvibex.entities.ContentFillStatus

class FillStatusLambda : Function3<Any?, Any?, Any?, Unit> {

    val kind: Int
    val content: Any?
    val isVisible: Boolean
    val onClick: Function1<*, *>
    val secondary: Any?

    constructor(content: List<*>, isVisible: Boolean, onClick: Function1<*, *>, secondary: String?) {
        this.kind = 1
        this.content = content
        this.isVisible = isVisible
        this.onClick = onClick
        this.secondary = secondary
    }

    /**
     * Kind 0: content and secondary are states, and content must hold a ContentFillStatus whenever
     * the status button is drawn.
     */
    constructor(isVisible: Boolean, content: MutableState<*>, onClick: Function1<*, *>, secondary: MutableState<*>) {
        this.kind = 0
        this.isVisible = isVisible
        this.content = content
        this.onClick = onClick
        this.secondary = secondary
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer group wraps the conditional button. Because of this, the secondary
                    // button's remembered handler sits in the same slot whether or not the status
                    // button is composed.
                    composer.startReplaceGroup(692383007)
                    val empty = Composer.Empty
                    val onClick = this.onClick
                    // The status toggle is only shown while the flag is off
                    if (!isVisible) {
                        // This inner group, with its remembered handler, exists only while the
                        // status button is shown.
                        composer.startReplaceGroup(692386771)
                        val status = content as MutableState<*>
                        val invalid = composer.changed(status) or composer.changed(onClick)
                        var statusHandler = composer.rememberedValue()
                        if (invalid || statusHandler === empty) {
                            statusHandler = ToggleHandler(7, status, onClick)
                            composer.updateRememberedValue(statusHandler)
                        }
                        val onStatusClick = statusHandler as Function0<*>
                        composer.endReplaceGroup()
                        DefaultIcons.iconButton(
                            0L, 0.0F, 0L, onStatusClick, null, null,
                            if (status.value as ContentFillStatus == ContentFillStatus.ACTIVE) {
                                SettingsMain.activeIcon()
                            } else ComponentsKt.inactiveIcon(),
                            composer, 0, 55
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(692402911)
                    val invalid = composer.changed(onClick)
                    var secondaryHandler = composer.rememberedValue()
                    if (invalid || secondaryHandler === empty) {
                        // The cast makes secondary a required state for kind 0. This handler is
                        // rebuilt only when onClick changes.
                        secondaryHandler = ToggleHandler(8, secondary as MutableState<*>, onClick)
                        composer.updateRememberedValue(secondaryHandler)
                    }
                    val onSecondaryClick = secondaryHandler as Function0<*>
                    composer.endReplaceGroup()
                    DefaultIcons.iconButton(
                        0L, 0.0F, 0L, onSecondaryClick, null, null, Glyphs.secondaryIcon(), composer, 0, 55
                    )
                }
            }
            else -> {
                // This branch has no skip check, so ContentList.show is composed again on every
                // invocation.
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val onClick = this.onClick
                ContentList.show(content as List<*>, isVisible, onClick, null, secondary as String?, composer, 0)
            }
        }
    }
}
