/*
 * Draws one of two fixed pieces of list furniture chosen by id. Id 0 draws a full-width 1 dp
 * divider, inset 4 dp at the start and coloured from the dark or light token set that matches the
 * current theme. Other ids draw a 24 dp wide empty spacer. The companion holds one shared instance
 * of each.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.DarkColorTokens
import app.theme.LightColorTokens
import app.theme.isDarkTheme

class DividerOrSpacer(val id: Int) {
    @Composable
    fun Content() {
        // Every id other than 0, not just 1, falls to the spacer.
        when (id) {
            0 -> {
                val color = if (isDarkTheme()) DarkColorTokens.divider else LightColorTokens.divider
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(start = 4.dp),
                    thickness = 1.dp,
                    color = color
                )
            }
            else -> Spacer(modifier = Modifier.width(24.dp))
        }
    }

    companion object {
        val DIVIDER = DividerOrSpacer(0)
        val SPACER = DividerOrSpacer(1)
    }
}
