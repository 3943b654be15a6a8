/*
 * Holds composable slot bodies for toolbar and action buttons, with kind choosing the body at each
 * call. Every body reads the Composer from p2 and the changed mask from p3. It skips itself when
 * the mask shows no change and the composer is skipping; otherwise it remembers a click callback
 * built around action and draws a button with it. Kinds 1, 4 and 10 combine p1 and action in a
 * ClickHandler for Buttons.actionButton. Kind 2 wraps p1 alone for Controls.actionItem. All other
 * kinds wrap action in an ActionCallback for ToolbarButtons.iconButton.
 */
package app.lazylist

import kotlin.Function3
import android.support.v4.media.session.b_2
import callbacks.ActionCallback
import components.ToolbarButtons
import controls.Controls
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import handlers.ClickHandler
import widgets.Buttons
import wrappers.CallbackWrapper
import androidx.compose.ui.Modifier

// Composable slot lambdas; [kind] selects which one this instance is.
class ContentLambda(
    val kind: Int,
    val action: (Any?) -> Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p2 must be a ComposerImpl and p3 a Number, or the casts throw ClassCastException. p1 is
     * read, as a Function0, only by kinds 1, 2, 4 and 10.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind other than 0 to 11, negative ones included, takes the else branch.
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Bit test on changed: 16 gives 16 and 0x11 = 16, so the body is skipped if the
                // composer is skipping; 17 gives 17, so the body runs. Kinds 3, 5 to 9, 11 and
                // else use the same test.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    // Each branch opens its replace group under its own constant key, distinct
                    // from every other branch, and closes it before drawing, so the remembered
                    // callback sits inside that group.
                    composerImpl.startReplaceGroup(1716624836)
                    val action = this.action
                    // The callback is rebuilt only when action differs from the value recorded on
                    // the previous pass, or when nothing has been remembered yet. Otherwise the
                    // same instance is reused across recompositions, so the button sees a stable
                    // onClick.
                    val actionChanged = composerImpl.changed(action)
                    var onClick = composerImpl.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = ActionCallback(13, action)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    // Kinds 0, 5, 6, 7, 8, 9, 11 and else make this same call; they differ only in
                    // the ActionCallback tag and the group key.
                    ToolbarButtons.iconButton(0L, 0f, 0L, onClick as Function0<*>, null, null, b_2.p(), composerImpl, 0, 55)
                }
            }
            1 -> {
                val onClick = p1 as Function0<*>
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the two bits for onClick are unset, changed gains 4 if the composer sees a
                // new onClick instance and 2 if not. Starting from 16, this gives 20 or 18.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changedInstance(onClick)) 4 else 2
                }
                // Tracing on: 18 and 0x13 = 18, so an unchanged onClick skips when the composer is
                // skipping; 20 and 0x13 = 16, so a new onClick always runs the body.
                if ((changed and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(626817643)
                    val action = this.action
                    // The non-short-circuit or always calls composerImpl.changed(action). Action
                    // is therefore compared on every pass, even when the onClick bits already
                    // force a rebuild (20 and 0xe = 4).
                    val shouldUpdate = ((changed and 0xe) == 4) or composerImpl.changed(action)
                    var handler = composerImpl.rememberedValue()
                    if (shouldUpdate || handler === Composer.Empty) {
                        // The third argument is 0 here, 1 in kind 4 and 2 in kind 10; those three
                        // branches are otherwise built alike.
                        handler = ClickHandler(action, onClick, 0)
                        composerImpl.updateRememberedValue(handler)
                    }
                    composerImpl.endReplaceGroup()
                    Buttons.actionButton(modifier, handler as Function0<*>, composerImpl, 54, 0)
                }
            }
            2 -> {
                val onClick = p1 as Function0<*>
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changedInstance(onClick)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(626849233)
                    // Kind 2 keys the remembered wrapper on onClick alone. Action is not compared
                    // here and goes straight to Controls.actionItem, so a new action does not
                    // rebuild the wrapper.
                    val onClickChanged = (changed and 0xe) == 4
                    var handler = composerImpl.rememberedValue()
                    if (onClickChanged || handler === Composer.Empty) {
                        handler = CallbackWrapper(21, onClick)
                        composerImpl.updateRememberedValue(handler)
                    }
                    composerImpl.endReplaceGroup()
                    Controls.actionItem(this.action, modifier, handler as Function0<*>, composerImpl, 432)
                }
            }
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-766144792)
                    val action = this.action
                    val actionChanged = composerImpl.changed(action)
                    var onClick = composerImpl.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = ActionCallback(15, action)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    // Unlike the other icon buttons, this call passes the text "ic_close" where
                    // they pass null, null where they pass b_2.p(), and its own trailing ints.
                    ToolbarButtons.iconButton(0L, 0f, 0L, onClick as Function0<*>, null, "ic_close", null, composerImpl, 196608, 87)
                }
            }
            4 -> {
                val onClick = p1 as Function0<*>
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changedInstance(onClick)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(2047313309)
                    val action = this.action
                    val shouldUpdate = ((changed and 0xe) == 4) or composerImpl.changed(action)
                    var handler = composerImpl.rememberedValue()
                    if (shouldUpdate || handler === Composer.Empty) {
                        handler = ClickHandler(action, onClick, 1)
                        composerImpl.updateRememberedValue(handler)
                    }
                    composerImpl.endReplaceGroup()
                    // Kind 4 passes null where kinds 1 and 10 pass Modifier, along with different
                    // trailing ints.
                    Buttons.actionButton(null, handler as Function0<*>, composerImpl, 48, 1)
                }
            }
            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-1251623401)
                    val action = this.action
                    val actionChanged = composerImpl.changed(action)
                    var onClick = composerImpl.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = ActionCallback(16, action)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    ToolbarButtons.iconButton(0L, 0f, 0L, onClick as Function0<*>, null, null, b_2.p(), composerImpl, 0, 55)
                }
            }
            6 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(1748450183)
                    val action = this.action
                    val actionChanged = composerImpl.changed(action)
                    var onClick = composerImpl.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = ActionCallback(17, action)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    ToolbarButtons.iconButton(0L, 0f, 0L, onClick as Function0<*>, null, null, b_2.p(), composerImpl, 0, 55)
                }
            }
            7 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(513314392)
                    val action = this.action
                    val actionChanged = composerImpl.changed(action)
                    var onClick = composerImpl.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = ActionCallback(18, action)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    ToolbarButtons.iconButton(0L, 0f, 0L, onClick as Function0<*>, null, null, b_2.p(), composerImpl, 0, 55)
                }
            }
            8 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-1236307102)
                    val action = this.action
                    val actionChanged = composerImpl.changed(action)
                    var onClick = composerImpl.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = ActionCallback(23, action)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    ToolbarButtons.iconButton(0L, 0f, 0L, onClick as Function0<*>, null, null, b_2.p(), composerImpl, 0, 55)
                }
            }
            9 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(1356878373)
                    val action = this.action
                    val actionChanged = composerImpl.changed(action)
                    var onClick = composerImpl.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = ActionCallback(24, action)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    ToolbarButtons.iconButton(0L, 0f, 0L, onClick as Function0<*>, null, null, b_2.p(), composerImpl, 0, 55)
                }
            }
            10 -> {
                val onClick = p1 as Function0<*>
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changedInstance(onClick)) 4 else 2
                }
                if ((changed and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(970719797)
                    val action = this.action
                    val shouldUpdate = ((changed and 0xe) == 4) or composerImpl.changed(action)
                    var handler = composerImpl.rememberedValue()
                    if (shouldUpdate || handler === Composer.Empty) {
                        handler = ClickHandler(action, onClick, 2)
                        composerImpl.updateRememberedValue(handler)
                    }
                    composerImpl.endReplaceGroup()
                    Buttons.actionButton(modifier, handler as Function0<*>, composerImpl, 54, 0)
                }
            }
            11 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(72459738)
                    val action = this.action
                    val actionChanged = composerImpl.changed(action)
                    var onClick = composerImpl.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = ActionCallback(27, action)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    ToolbarButtons.iconButton(0L, 0f, 0L, onClick as Function0<*>, null, null, b_2.p(), composerImpl, 0, 55)
                }
            }
            else -> {
                // Every unmatched kind reaches this body, which wraps action with ActionCallback
                // tag 29.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceGroup(-1484664765)
                    val action = this.action
                    val actionChanged = composerImpl.changed(action)
                    var onClick = composerImpl.rememberedValue()
                    if (actionChanged || onClick === Composer.Empty) {
                        onClick = ActionCallback(29, action)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    ToolbarButtons.iconButton(0L, 0f, 0L, onClick as Function0<*>, null, null, b_2.p(), composerImpl, 0, 55)
                }
            }
        }
        // Unit is returned for every kind, since each body draws through the composer rather than
        // producing a value.
        return Unit
    }
}
