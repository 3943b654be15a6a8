/*
 * Renders one of two paywall states chosen by kind. Kind 0 shows a string resource, two newlines
 * and the PaywallUiState error. Any other kind calls Logger only while the ScreenState bottom
 * sheet is LOADING. uiState must hold the type its kind casts to.
 */
package app.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.support2.Logger
import app.screen.ScreenState
import app.ui.MessageText
import model.BottomSheetType

internal class PaywallContent(
    private val uiState: MutableState<*>,
    private val kind: Int,
) {
@Composable
    operator fun invoke() {
        when (kind) {
            0 -> MessageText(
                text = stringResource(2131820662) + "\n\n" + (uiState.value as PaywallUiState).error,
            )
            else -> if ((uiState.value as ScreenState).bottomSheetType == BottomSheetType.LOADING) {
                            Logger(0f, null, 0f, 0f, null, 0L)
                        }
        }
    }
}
