/*
 * Draws a titled control. The title and a padding modifier go to StrokeDefaults.labeled, and the
 * inner content is a ControlContent wrapped as a keyed composable lambda. Constructor values are
 * remapped on the way in: checked becomes ControlContent's enabled flag, checkedState its value
 * state and subtitleState its label state. Reordering these arguments changes what the inner
 * control reads.
 */
package app.settings2;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.layout.PaddingKt;

import app.input.StrokeDefaults;

import app.lambdas.ComposableLambdas;

import app.modifier.ModifierEmpty;

public final class LabeledControl implements Function2 {
   public final String title;
   public final boolean checked;
   public final MutableState checkedState;
   public final Function1 onCheckedChange;
   public final MutableState subtitleState;

   public LabeledControl(String title, boolean checked, MutableState checkedState, Function1 onCheckedChange, MutableState subtitleState) {
      this.title = title;
      this.checked = checked;
      this.checkedState = checkedState;
      this.onCheckedChange = onCheckedChange;
      this.subtitleState = subtitleState;
   }

   @Override
   public final Object invoke(Object arg, Object changedFlags) {
      Composer composer = (Composer)arg;
      // nothing changed: skip the group if the composer allows it
      if ((((Number)changedFlags).intValue() & 3) == 2) {
         Composer composerImpl = (Composer)composer;
         if (composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
         }
      }

      ModifierEmpty empty = ModifierEmpty.INSTANCE;
      float padding = 16;
      // Padding of 16 on the start, top and end sides and none at the bottom. It is applied to the
      // empty modifier, so no other modifier is chained before it.
      Modifier modifier = PaddingKt.padding(empty, padding, padding, padding, 0.0F, 8);
      Function1 onCheckedChange = this.onCheckedChange;
      MutableState subtitleState = this.subtitleState;
      boolean checked = this.checked;
      MutableState checkedState = this.checkedState;
      // The lambda key and the trailing flag int are passed through unchanged. The title goes
      // second, after the content lambda.
      StrokeDefaults.labeled(ComposableLambdas.composableLambda(1072929351, new ControlContent(checked, checkedState, onCheckedChange, subtitleState), composer), this.title, modifier, composer, 6);
      return Unit.INSTANCE;
   }
}
