/*
 * Draws the premium icon, labelled "premium badge", so that it fills all the space the enclosing
 * row gives it.
 */
package app.state

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.PremiumIcon
import app.ui.VectorImage

@Composable
fun RowScope.PremiumBadgeContent() {
    VectorImage(
        PremiumIcon,
        "premium badge",
        Modifier.fillMaxSize()
    )
}
