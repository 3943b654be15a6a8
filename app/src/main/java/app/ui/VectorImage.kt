/*
 * Passes the vector, description and modifier straight to Compose's Image, adding no size, tint or
 * scale.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** An image vector drawn with its description (PremiumBadgeContent's caller form). */
@Composable
fun VectorImage(icon: ImageVector, contentDescription: String, modifier: Modifier) {
    Image(icon, contentDescription, modifier)
}
