/*
 * Builds the selected-state marker once, on first use, as a 24×24 vector.
 */
package app.icons.checkmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/** A selected project's marker: a check in an accent disc. */
val SelectCheckmark: ImageVector by lazy {
    // The disc is a radius-10 circle around the centre, drawn as one large arc that ends just
    // short of its start point, since an arc that ends where it starts draws nothing.
    ImageVector.Builder("SelectCheckmark", 24.dp, 24.dp, 24f, 24f)
        .addPath(PathBuilder().moveTo(12f, 2f).arcTo(10f, 10f, 0f, true, true, 11.99f, 2f).close().nodes, fill = SolidColor(Color(0xFFFF506D)))
        .addPath(PathBuilder().moveTo(7f, 12.5f).lineTo(10.5f, 16f).lineTo(17f, 9f).nodes, stroke = SolidColor(Color.White), strokeLineWidth = 2f, strokeLineCap = StrokeCap.Round)
        .build()
}
