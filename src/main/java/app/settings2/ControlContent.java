/*
 * Supplies one composable content slot. When Compose does not skip it, it wraps a CanvasSizeItem
 * built from the four captured values in a keyed composable lambda. It then passes a one-element
 * list holding that lambda to DefaultIcons.show. The fields are set only in the constructor and
 * are only read afterwards, inside invoke.
 */
package app.settings2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import app.defaults.DefaultIcons;

import app.lists.ListsKt;

import app.lambdas.ComposableLambdas;

public final class ControlContent implements Function2 {
   public final boolean enabled;
   public final MutableState valueState;
   public final Function1 onValueChange;
   public final MutableState labelState;

   public ControlContent(boolean enabled, MutableState valueState, Function1 onValueChange, MutableState labelState) {
      this.enabled = enabled;
      this.valueState = valueState;
      this.onValueChange = onValueChange;
      this.labelState = labelState;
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

      boolean enabled = this.enabled;
      MutableState valueState = this.valueState;
      Function1 onValueChange = this.onValueChange;
      MutableState labelState = this.labelState;
      DefaultIcons.show(ListsKt.listOf(ComposableLambdas.composableLambda(430852751, new CanvasSizeItem(enabled, valueState, onValueChange, labelState), composer)), composer, 6);
      return Unit.INSTANCE;
   }
}
