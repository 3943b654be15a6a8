/*
 * Builds the crop screen's control layouts as composable lambdas for the caller to place inside a
 * Column or an AnimatedVisibility block; nothing is drawn until the caller invokes them. Every tap
 * goes out through one onAction callback as a CropAction value, and none of these controls handles
 * a tap itself. The enableSquareButtons flag picks which orientation control is highlighted. The
 * toggle variant also writes the new orientation into a MutableState owned by the caller before
 * passing on the action.
 */
package app.crop

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.browse.data.TemplateFieldItem
import app.controls.CropControlsCard
import app.icons.iconPainter
import app.orientation.OrientationToggle

/**
 * The ColumnScope receiver means the returned lambda must run inside a Column. It stacks three
 * rows: Done and Cancel, then Reset beside the aspect ratio list, then the orientation icons.
 */
@Suppress("FunctionName")
internal fun CardActionsContent(
    onAction: (CropAction) -> Unit,
    aspectItems: List<TemplateFieldItem>,
    enableSquareButtons: Boolean
): @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // 1. Done button
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Color(219, 241, 223, 127)),
                contentAlignment = Alignment.Center
            ) {
                // Because clickable comes before padding, the whole 40dp circle responds to taps,
                // while the 12dp inset shrinks the drawn glyph to 40 - 2 × 12 = 16dp.
                Icon(
                    painter = iconPainter("done"),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable { onAction(CropAction.Done) }
                        .fillMaxSize()
                        .padding(12.dp),
                    tint = Color.Blue
                )
            }

            // This weighted spacer takes up all the leftover width, which pushes Done to the left
            // edge and Cancel to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // 2. Cancel button
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = iconPainter("ic_close"),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable { onAction(CropAction.Cancel) }
                        .fillMaxSize()
                        .padding(12.dp),
                    tint = Color.Gray
                )
            }
        }

        // The Reset icon applies padding before clickable, so its tap area is the inner 36 × 60dp
        // (60 minus 2 × 12 wide), not the full 60dp square.
        Row(modifier = Modifier.padding(top = 8.dp)) {
            // 3. Reset button
            Icon(
                painter = iconPainter("ic_clear"),
                contentDescription = "",
                modifier = Modifier
                    .width(60.dp)
                    .height(60.dp)
                    .padding(horizontal = 12.dp)
                    .clickable { onAction(CropAction.Reset) },
                tint = Color.LightGray
            )

            // 4. Aspect ratio list
            LazyRow(modifier = Modifier.align(Alignment.CenterVertically)) {
                // Each TemplateFieldItem becomes one AspectRatioItem that shares the same
                // onAction. An empty list leaves only the Reset icon in this row.
                items(aspectItems) { item ->
                    AspectRatioItem(item = item, onAction = onAction)
                }
            }
        }

        // 5. Orientation buttons, the current one highlighted
        Row(modifier = Modifier.padding(top = 8.dp)) {
            // This spacer and the one at the end of the row have equal weights, so the two
            // orientation icons sit centred.
            Spacer(modifier = Modifier.weight(1f))

            // Portrait is tinted green when enableSquareButtons is true, and Landscape uses the
            // negated test. Exactly one of the two icons is highlighted at a time.
            Icon(
                painter = iconPainter("ic_portrait"),
                contentDescription = "",
                modifier = Modifier
                    .width(60.dp)
                    .height(60.dp)
                    .padding(horizontal = 12.dp)
                    .clickable { onAction(CropAction.Portrait) },
                tint = if (enableSquareButtons) Color.Green else Color.LightGray
            )

            Icon(
                painter = iconPainter("ic_landscape"),
                contentDescription = "",
                modifier = Modifier
                    .width(60.dp)
                    .height(60.dp)
                    .padding(horizontal = 12.dp)
                    .clickable { onAction(CropAction.Landscape) },
                tint = if (!enableSquareButtons) Color.Green else Color.LightGray
            )

            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * This only wraps CropControlsCard for an AnimatedVisibility slot. Note that the parameter order
 * here differs from CardActionsContent.
 */
@Suppress("FunctionName")
internal fun CropControlsVisibilityContent(
    aspectItems: List<TemplateFieldItem>,
    onAction: (CropAction) -> Unit,
    enableSquareButtons: Boolean
): @Composable AnimatedVisibilityScope.() -> Unit = {
    CropControlsCard(aspectItems, onAction, enableSquareButtons)
}

/**
 * OrientationToggle gets two callbacks: the first always sends Rotate90CW, and the second switches
 * the orientation.
 */
@Suppress("FunctionName")
internal fun OrientationToggleVisibilityContent(
    enableSquareButtons: Boolean,
    onAction: (CropAction) -> Unit,
    state: MutableState<Boolean>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    OrientationToggle(
        enableSquareButtons,
        { onAction(CropAction.Rotate90CW) },
        {
            // Both lines read the enableSquareButtons value captured when this lambda was built.
            // For example, when it is true the state becomes false and Landscape is sent, so the
            // stored state and the emitted action describe the same new orientation.
            state.value = !enableSquareButtons
            onAction(if (enableSquareButtons) CropAction.Landscape else CropAction.Portrait)
        }
    )
}
