/*
 * Builds the unselected ring marker lazily as a 24×24 vector.
 */
package app.icons.dot

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/** An unselected project's marker while selecting: an empty ring. */
val SelectDot: ImageVector by lazy {
    // A radius-9 circle, drawn the same way as SelectCheckmark's disc, with a translucent black
    // fill under a white outline 2 units wide.
    ImageVector.Builder("SelectDot", 24.dp, 24.dp, 24f, 24f)
        .addPath(PathBuilder().moveTo(12f, 3f).arcTo(9f, 9f, 0f, true, true, 11.99f, 3f).close().nodes,
            fill = SolidColor(Color(0x66000000)), stroke = SolidColor(Color.White), strokeLineWidth = 2f)
        .build()
}
