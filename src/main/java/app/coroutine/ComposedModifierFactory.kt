/*
 * Builds a modifier that reacts to taps. It reads the focus manager and keyboard controller from
 * composition locals and remembers a SuspendingPainterLoader built from them. It rebuilds that
 * loader only when either value changes, then attaches it through pointerInput.
 */
package app.coroutine

import androidx.compose.ui.Modifier
import focus.FocusManager
import platform.CompositionLocals
import platform.KeyboardController
import pointer.PointerInputModifiers
import pointer.PointerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

object ComposedModifierFactory : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val impl = composer as ComposerImpl
        impl.startGroup(-179412957)
        // Both casts are nullable, so an absent local reaches the loader as null instead of
        // failing here.
        val focusManager = impl.consume(CompositionLocals.localFocusManager) as FocusManager?
        val keyboardController = impl.consume(CompositionLocals.localKeyboardController) as KeyboardController?
        impl.startGroup(117696785)
        // Rebuild the gesture block only when one of its captured values changes
        val inputsChanged = impl.changedInstance(focusManager) or impl.changed(keyboardController)
        var remembered = impl.rememberedValue()
        // A new gesture block is made on first composition or when an input changed; otherwise the
        // stored instance is reused.
        if (inputsChanged || remembered === Composer.Empty) {
            remembered = SuspendingPainterLoader(focusManager, keyboardController)
            impl.updateRememberedValue(remembered)
        }
        val gestureBlock = remembered as suspend (PointerScope) -> Unit
        impl.end(false)
        // The key is null, so the block is passed along unchanged; because it is remembered, its
        // identity stays stable between recompositions while the inputs stay the same.
        val result = PointerInputModifiers.pointerInput(modifier, null, gestureBlock)
        // Closes the outer group opened at 79, after the inner group was closed at 91.
        impl.end(false)
        return result
    }
}
