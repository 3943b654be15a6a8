/*
 * Supplies the trailing content of a row as a composable three-argument lambda that draws two icon
 * buttons, in a variant chosen by kind. The first button drives a fill status and shows the active
 * icon only while statusState holds ContentFillStatus.ACTIVE; the second always shows the
 * secondary glyph. Each click handler is remembered in its own replace group and rebuilt only when
 * the states or onClick it captures change, so recomposition keeps reusing the same handler
 * objects.
 */
package app.settings2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.action.ActionLambda
import app.common.SettingsMain
import app.components.ToggleHandler
import app.glyphs.Glyphs
import app.icons.DefaultIcons
import app.projects.ui.ComponentsKt
import com.elvibex.entities.ContentFillStatus

/**
 * statusState must hold a non-null ContentFillStatus, because both branches cast its value to that
 * type to pick the icon.
 */
class ActionRowLambda(
    val kind: Int,
    val statusState: MutableState<*>,
    val secondState: MutableState<*>,
    val onClick: Function1<*, *>
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When skipping is allowed and the change flags show nothing new, the buttons
                // already composed are kept and nothing below runs.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(375670532)
                    val statusState = this.statusState
                    val statusChanged = composer.changed(statusState)
                    val onClick = this.onClick
                    val invalid = statusChanged or composer.changed(onClick)
                    // rememberedValue reads the next slot of this group. Composer.Empty means
                    // nothing is stored yet, as on first composition, so a handler is built in
                    // that case too.
                    var statusHandler = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (invalid || statusHandler === empty) {
                        // Variant 0 hands statusState and onClick to the handler behind the status
                        // button.
                        statusHandler = ToggleHandler(9, statusState, onClick)
                        composer.updateRememberedValue(statusHandler)
                    }
                    val onStatusClick = statusHandler as Function0<*>
                    composer.endReplaceGroup()
                    // The icon is picked from the current status on each composition, so a new
                    // status value redraws the button with the other icon.
                    DefaultIcons.iconButton(
                        0L, 0.0F, 0L, onStatusClick, null, null,
                        if (statusState.value as ContentFillStatus == ContentFillStatus.ACTIVE) SettingsMain.activeIcon()
                        else ComponentsKt.inactiveIcon(),
                        composer, 0, 55
                    )
                    // This group keys only on onClick, so the handler built around secondState is
                    // replaced only when onClick changes.
                    composer.startReplaceGroup(375684681)
                    val clickChanged = composer.changed(onClick)
                    var secondHandler = composer.rememberedValue()
                    if (clickChanged || secondHandler === empty) {
                        secondHandler = ToggleHandler(10, secondState, onClick)
                        composer.updateRememberedValue(secondHandler)
                    }
                    val onSecondClick = secondHandler as Function0<*>
                    composer.endReplaceGroup()
                    DefaultIcons.iconButton(
                        0L, 0.0F, 0L, onSecondClick, null, null, Glyphs.secondaryIcon(), composer, 0, 55
                    )
                }
            }
            else -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1672171489)
                    val statusState = this.statusState
                    val statusChanged = composer.changed(statusState)
                    val onClick = this.onClick
                    val clickChanged = statusChanged or composer.changed(onClick)
                    val secondState = this.secondState
                    // In this variant the status handler captures both states and onClick, so all
                    // three act as keys.
                    val invalid = clickChanged or composer.changed(secondState)
                    var statusHandler = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (invalid || statusHandler === empty) {
                        statusHandler = StatusToggleLambda(1, statusState, secondState, onClick)
                        composer.updateRememberedValue(statusHandler)
                    }
                    val onStatusClick = statusHandler as Function0<*>
                    composer.endReplaceGroup()
                    DefaultIcons.iconButton(
                        0L, 0.0F, 0L, onStatusClick, null, null,
                        if (statusState.value as ContentFillStatus == ContentFillStatus.ACTIVE) SettingsMain.activeIcon()
                        else ComponentsKt.inactiveIcon(),
                        composer, 0, 55
                    )
                    composer.startReplaceGroup(1672198511)
                    val actionChanged = composer.changed(onClick)
                    var actionHandler = composer.rememberedValue()
                    if (actionChanged || actionHandler === empty) {
                        // The second button here hands only onClick to its handler and does not
                        // use secondState.
                        actionHandler = ActionLambda(28, onClick)
                        composer.updateRememberedValue(actionHandler)
                    }
                    val onActionClick = actionHandler as Function0<*>
                    composer.endReplaceGroup()
                    DefaultIcons.iconButton(
                        0L, 0.0F, 0L, onActionClick, null, null, Glyphs.secondaryIcon(), composer, 0, 55
                    )
                }
            }
        }
    }
}
