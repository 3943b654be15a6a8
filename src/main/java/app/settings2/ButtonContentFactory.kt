/*
 * One class yields six Compose content lambdas, chosen by variant. Variants 0 to 4 share one path.
 * It records whether onClick changed and skips when nothing changed and the composer can skip.
 * Otherwise it remembers a StateClickAction built from onClick and the shared state, tagged 2 to 6
 * by variant, and passes it to ItemButtons.button. Any other variant reads the selected index from
 * the state and draws the tab indicator at that tab's position, with its color chosen by theme.
 */
package app.settings2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import callbacks.StateClickAction
import items.ItemButtons
import material.TabIndicatorDefaults
import material.TabSlot
import modifiers.IndicatorOffset
import palette.DarkColors
import palette.LightColors
import theme.ThemeChecks
import ui.ModifierFactory

/**
 * Content lambda with explicit composer arguments. Variants 0 to 4 render an item button whose click runs
 * a remembered [StateClickAction]; the last variant draws the indicator under the selected tab.
 */
class ButtonContentFactory(
  @JvmField val state: MutableState<*>,
  @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Unit> {
  override fun invoke(first: Any?, second: Any?, third: Any?) {
    when (variant) {
      0 -> {
        val onClick = first as Function0<*>
        val composer = second as Composer
        var changed = (third as Number).toInt()
        // When the caller left onClick's bits 0, the composer decides: 4 for a new instance, 2 for
        // the same one.
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changedInstance(onClick)) 4 else 2)
        }
        // Flags equal to 18 mean onClick is unchanged, with bit 16 set and bit 0 clear. Together
        // with composer.skipping, that lets the whole body be skipped.
        if ((changed and 0x13) == 18 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val modifier = Modifier
          composer.startReplaceGroup(63049412)
          // Only onClick's change bits can invalidate the remembered action. The state is not
          // compared, since it is a fixed val of this instance.
          val invalid = if ((changed and 0xe) == 4) 1 else 0
          var action = composer.rememberedValue()
          // On the first composition the slot holds Composer.Empty, so an action is created then.
          // Later passes reuse it until onClick changes.
          if (invalid != 0 || action === Composer.Empty) {
            action = StateClickAction(onClick, state, 2)
            composer.updateRememberedValue(action)
          }
          val remembered = action as Function0<*>
          composer.endReplaceGroup()
          ItemButtons.button(modifier, remembered, composer, 54, 0)
        }
      }
      // Same as variant 0 apart from the group key and the StateClickAction tag 3.
      1 -> {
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
          composer.startReplaceGroup(626836108)
          val invalid = if ((changed and 0xe) == 4) 1 else 0
          var action = composer.rememberedValue()
          if (invalid != 0 || action === Composer.Empty) {
            action = StateClickAction(onClick, state, 3)
            composer.updateRememberedValue(action)
          }
          val remembered = action as Function0<*>
          composer.endReplaceGroup()
          ItemButtons.button(modifier, remembered, composer, 54, 0)
        }
      }
      // Same path with tag 4, but no Modifier is taken. The button receives null with flags 48 and
      // 1 instead of Modifier, 54 and 0.
      2 -> {
        val onClick = first as Function0<*>
        val composer = second as Composer
        var changed = (third as Number).toInt()
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changedInstance(onClick)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          composer.startReplaceGroup(2047334420)
          val invalid = if ((changed and 0xe) == 4) 1 else 0
          var action = composer.rememberedValue()
          if (invalid != 0 || action === Composer.Empty) {
            action = StateClickAction(onClick, state, 4)
            composer.updateRememberedValue(action)
          }
          val remembered = action as Function0<*>
          composer.endReplaceGroup()
          ItemButtons.button(null, remembered, composer, 48, 1)
        }
      }
      // Same as variant 0 apart from the group key and tag 5.
      3 -> {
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
          composer.startReplaceGroup(970740063)
          val invalid = if ((changed and 0xe) == 4) 1 else 0
          var action = composer.rememberedValue()
          if (invalid != 0 || action === Composer.Empty) {
            action = StateClickAction(onClick, state, 5)
            composer.updateRememberedValue(action)
          }
          val remembered = action as Function0<*>
          composer.endReplaceGroup()
          ItemButtons.button(modifier, remembered, composer, 54, 0)
        }
      }
      // Same as variant 0 apart from the group key and tag 6.
      4 -> {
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
          composer.startReplaceGroup(-364404745)
          val invalid = if ((changed and 0xe) == 4) 1 else 0
          var action = composer.rememberedValue()
          if (invalid != 0 || action === Composer.Empty) {
            action = StateClickAction(onClick, state, 6)
            composer.updateRememberedValue(action)
          }
          val remembered = action as Function0<*>
          composer.endReplaceGroup()
          ItemButtons.button(modifier, remembered, composer, 54, 0)
        }
      }
      else -> {
        // No change flags are checked in this branch, so it runs its body on every call. The third
        // argument is only cast to a Number.
        val tabPositions = first as List<*>
        val composer = second as Composer
        (third as Number).toInt()
        val indicators = TabIndicatorDefaults.INSTANCE
        // The state must hold a Number that is a valid index into tabPositions. For example, a
        // value of 2 picks the third TabSlot; an out-of-range index throws.
        val position = tabPositions[(state.value as Number).toInt()] as TabSlot
        // The modifier carries an IndicatorOffset built from the selected TabSlot.
        val modifier = ModifierFactory.composed(Modifier, IndicatorOffset(3, position))
        composer.startReplaceGroup(613099086)
        // The dark-theme check sits inside its own replace group with a fixed key.
        val color = if (ThemeChecks.isDarkTheme(composer)) DarkColors.TAB_INDICATOR else LightColors.TAB_INDICATOR
        composer.endReplaceGroup()
        indicators.indicator(modifier, 48, 3, color, null, composer, 432, 16)
      }
    }
  }
}
