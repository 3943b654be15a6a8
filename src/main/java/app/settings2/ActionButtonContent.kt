/*
 * Three Compose content lambdas share one class and take the composer and change flags as plain
 * arguments. Each branch first decides from the flags whether to skip. If it does not skip, it
 * opens a replace group with a fixed key and keeps a click action in the composer's remembered
 * slot. It then hands that action to a button. Variants 0 and 2 differ only in group key, the
 * order of their changed() checks and the last ClickAction argument.
 */
package app.settings2

import actions.StateAction
import android.support.v4.media.session.MediaIcons
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import controls.RowButtons
import icons.DefaultIcons

/**
 * Content lambda with explicit composer arguments. Variants 0 and 2 render a button whose click runs a
 * remembered [ClickAction]; variant 1 renders an icon button backed by a remembered [StateAction].
 */
class ActionButtonContent : Function3<Any?, Any?, Any?, Unit> {
  @JvmField val variant: Int
  @JvmField val onChange: Function1<*, *>
  @JvmField val state: MutableState<*>

  /**
   * This constructor accepts any variant. The two-argument constructor below always yields variant
   * 2.
   */
  constructor(variant: Int, state: MutableState<*>, onChange: Function1<*, *>) {
    this.variant = variant
    this.onChange = onChange
    this.state = state
  }

  override fun invoke(first: Any?, second: Any?, third: Any?) {
    when (variant) {
      0 -> {
        val onClick = first as Function0<*>
        val composer = second as Composer
        var changed = (third as Number).toInt()
        // Bits 1–2 describe onClick. When the caller left them 0, the code sets 4 if the composer
        // sees a new instance and 2 if not. A later (changed and 0xe) == 4 therefore means onClick
        // changed.
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changedInstance(onClick)) 4 else 2)
        }
        // The body is skipped only when the masked flags equal 18 and the composer allows
        // skipping. Flags of 18 mean onClick is reported as 2 (unchanged) plus bit 16, with bit 0
        // clear.
        if ((changed and 0x13) == 18 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val modifier = Modifier
          composer.startReplaceGroup(63020963)
          val onChange = this.onChange
          val onChangeChanged = composer.changed(onChange)
          val state = this.state
          // The non-short-circuit or makes both changed() calls run on every pass, so the slots
          // they read stay in the same order between compositions.
          val invalid = ((changed and 0xe) == 4) or (onChangeChanged or composer.changed(state))
          var action = composer.rememberedValue()
          // Composer.Empty marks the first composition. Otherwise the stored action is reused, so
          // the button gets the same function object until onClick, onChange or state changes.
          if (invalid || action === Composer.Empty) {
            action = ClickAction(onChange, onClick, state, 0)
            composer.updateRememberedValue(action)
          }
          val remembered = action as Function0<*>
          composer.endReplaceGroup()
          RowButtons.button(modifier, remembered, composer, 54, 0)
        }
      }
      1 -> {
        val composer = second as Composer
        val changed = (third as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          composer.startReplaceGroup(-626518185)
          val onChange = this.onChange
          val onChangeChanged = composer.changed(onChange)
          var action = composer.rememberedValue()
          // Only a new onChange rebuilds the StateAction; a different state alone keeps the old
          // one.
          if (onChangeChanged || action === Composer.Empty) {
            action = StateAction(6, this.state, onChange)
            composer.updateRememberedValue(action)
          }
          val remembered = action as Function0<*>
          composer.endReplaceGroup()
          DefaultIcons.iconButton(0L, 0.0f, 0L, remembered, null, null, MediaIcons.icon(), composer, 0, 55)
        }
      }
      else -> {
        val onClick = first as Function0<*>
        val composer = second as Composer
        var changed = (third as Number).toInt()
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changedInstance(onClick)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val modifier = Modifier
          composer.startReplaceGroup(-364428762)
          val state = this.state
          val stateChanged = composer.changed(state)
          val onChange = this.onChange
          val invalid = ((changed and 0xe) == 4) or (stateChanged or composer.changed(onChange))
          var action = composer.rememberedValue()
          if (invalid || action === Composer.Empty) {
            action = ClickAction(onChange, onClick, state, 1)
            composer.updateRememberedValue(action)
          }
          val remembered = action as Function0<*>
          composer.endReplaceGroup()
          RowButtons.button(modifier, remembered, composer, 54, 0)
        }
      }
    }
  }

  constructor(state: MutableState<*>, onChange: Function1<*, *>) {
    variant = 2
    this.state = state
    this.onChange = onChange
  }
}
