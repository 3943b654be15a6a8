/*
 * Composable body that draws the masks screen from the current MasksState: an error view with a
 * retry action, a padded grid of loaded items, or a loading indicator. Each click callback is kept
 * in its own remembered slot and is rebuilt only when the object it wraps changes, so
 * recompositions reuse the same lambda. A state that is none of error, loaded or Loading throws.
 */
package app.masks.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.editor.CallbackAdapterLambda
import app.editor.ViewModelCallbackLambda
import app.masks.grid.GridConfig
import app.masks.ui.MasksViews.LoadingIndicator
import app.ui.compose.ZeroArgCallbackLambda

class MasksScreenContent(
    val viewModel: MasksViewModel,
    val onRetry: () -> Unit,
    val onMaskClick: (Any?, Any?) -> Unit,
    val config: GridConfig,
    val state: MutableState<MasksState>
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two change bits equal 2, the caller reports no changes and no forced
        // recomposition, so if the composer is also skipping, the previous output is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Reading state.value during composition records the read, so a new state value recomposes
        // this body.
        val s = state.value
        if (s is ErrorState) {
            composer.startReplaceGroup(-2108689815)
            val error = state.value as ErrorState
            composer.startReplaceGroup(1178907912)
            // changedInstance compares the view model by identity, so a different instance or an
            // empty slot builds a fresh retry lambda.
            val invalid = composer.changedInstance(viewModel)
            var onRetryFn = composer.rememberedValue()
            if (invalid || onRetryFn == Composer.Empty) {
                onRetryFn = ViewModelCallbackLambda(1, viewModel)
                composer.updateRememberedValue(onRetryFn)
            }
            composer.endReplaceGroup()
            // The default mask 5 is binary 101, which marks parameters 0 and 2 as defaulted,
            // matching the two null arguments.
            MasksViews.ErrorView(null, error.message, null, onRetryFn as () -> Unit, composer, 0, 5)
            composer.endReplaceGroup()
        } else if (s is MasksState.Loaded) {
            composer.startReplaceGroup(-2108363757)
            val modifier = Modifier.padding(8.dp)
            val loaded = state.value as MasksState.Loaded
            composer.startReplaceGroup(1178922031)
            // composer.changed compares onRetry by equality, so the wrapper is rebuilt only when a
            // different callback is passed in.
            val onRetryChanged = composer.changed(onRetry)
            var onSelectFn = composer.rememberedValue()
            if (onRetryChanged || onSelectFn == Composer.Empty) {
                onSelectFn = ZeroArgCallbackLambda(12, onRetry)
                composer.updateRememberedValue(onSelectFn)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1178925901)
            // This is the same remembering rule applied to onMaskClick, in a separately keyed
            // group so the two slots never mix.
            val onMaskClickChanged = composer.changed(onMaskClick)
            var onSelectGroupFn = composer.rememberedValue()
            if (onMaskClickChanged || onSelectGroupFn == Composer.Empty) {
                onSelectGroupFn = CallbackAdapterLambda(onMaskClick, 2)
                composer.updateRememberedValue(onSelectGroupFn)
            }
            composer.endReplaceGroup()
            MasksViews.MasksGrid(
                modifier,
                loaded.items,
                onSelectFn as () -> Unit,
                onSelectGroupFn as (Any?) -> Unit,
                config,
                composer,
                6
            )
            composer.endReplaceGroup()
        } else {
            // Only Loading reaches the indicator. Any other subtype opens and closes an empty
            // group and then throws NoWhenBranchMatchedException.
            if (s != MasksState.Loading) {
                composer.startReplaceGroup(1178902961)
                composer.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
            composer.startReplaceGroup(1178939527)
            LoadingIndicator(null, null, null, null, composer, 0)
            composer.endReplaceGroup()
        }
    }
}
