/*
 * Stacks an animated tools group and, unless hideRule is true, a full-size overlay drawn above it,
 * since later Box children sit on top. The group receives mirror as its enabled flag and the two
 * category lists as primary and chevron items. The overlay swallows clicks with no indication,
 * sending them to a ServiceProviderSupplier(17) instead of onItemClick.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.editor2.EditCategory
import app.image.ServiceProviderSupplier
import app.layout.animatedToolsGroup
import r0.b_2

@Composable
fun ItemCard(
    mirror: Boolean,
    primary: List<EditCategory>,
    secondary: List<EditCategory>,
    onItemClick: (EditCategory) -> Unit,
    useToggle: String,
    hideRule: Boolean,
) {
    Box(contentAlignment = b_2.n) {
        animatedToolsGroup(
            enabled = mirror,
            primaryItems = primary,
            chevronItems = secondary,
            onItemClick = onItemClick,
            useToggle = useToggle,
        )
        if (!hideRule) {
            // Overlay that takes the clicks without visual feedback
            val interactionSource = remember { MutableInteractionSource() }
            // Remembered so the same click handler instance is kept across recompositions.
            val clickAction = remember { ServiceProviderSupplier(17) }
            Box(modifier = Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = clickAction)
                .fillMaxSize())
        }
    }
}
