/*
 * Defines the edit tool entry as one shared instance created in the companion's init block. The
 * init block looks up the title, builds or reuses the cached vector icon, then constructs
 * INSTANCE, so the icon exists before the ModeOption constructor runs. The icon has three filled
 * dots along y = 12 and an I-beam shape among them, each handed to ListHashUtils.path. All
 * EditTool objects compare equal and share one hash code, since the class holds no state of its
 * own.
 */
package app.toolbar

import app.image.ResourceLookup
import java.util.ArrayList
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import app.util.ListHashUtils
import icons.DefaultIcons

class EditTool(
    id: String,
    title: String,
    description: String?,
    icon: ImageVector,
    mask: Int,
    kind: Int
) : ModeOption(id, title, description, icon, mask, kind) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EditTool) {
            return false
        }
        return true
    }

    /**
     * A fixed value keeps hashCode consistent with equals, which treats any two EditTool objects
     * as equal.
     */
    override fun hashCode(): Int {
        return 1841561810
    }

    override fun toString(): String {
        return "Edit"
    }

    companion object {
        @JvmField
        val INSTANCE: EditTool

        init {
            val title = ResourceLookup.getStringResource("edit")
            // The icon is built once and cached.
            var icon = DefaultIcons.editIcon
            if (icon == null) {
                val size = 24.0f
                val builder = ImageVector.Builder("ToolBarEditTextIcon", size.dp, size.dp, 24.0f, 24.0f)
                val leftDotFill = SolidColor(Color(4292401370L))
                val leftDot = ArrayList<PathNode>(32)
                // The path starts at the dot's centre (3.6429, 12) and steps right by the radius
                // 2.1429 to (5.7858, 12). Two half-circle arcs then go to (1.5, 12) and back,
                // giving a full circle. A single arc cannot draw a whole circle because its start
                // and end points would coincide.
                leftDot.add(PathNode.MoveTo(3.6429f, 12.0f))
                leftDot.add(PathNode.RelativeLineTo(2.1429f, 0.0f))
                leftDot.add(PathNode.RelativeArcTo(2.1429f, 2.1429f, 0.0f, true, false, -4.2857f, 0.0f))
                leftDot.add(PathNode.RelativeArcTo(2.1429f, 2.1429f, 0.0f, true, false, 4.2857f, 0.0f))
                ListHashUtils.path(builder, leftDot, 0, leftDotFill, 1.0f, null, 0.0f, 0, 0, 4.0f)
                val middleDotFill = SolidColor(Color(4292401370L))
                val middleDot = ArrayList<PathNode>(32)
                middleDot.add(PathNode.MoveTo(10.0714f, 12.0f))
                middleDot.add(PathNode.RelativeLineTo(2.1429f, 0.0f))
                middleDot.add(PathNode.RelativeArcTo(2.1429f, 2.1429f, 0.0f, true, false, -4.2857f, 0.0f))
                middleDot.add(PathNode.RelativeArcTo(2.1429f, 2.1429f, 0.0f, true, false, 4.2857f, 0.0f))
                ListHashUtils.path(builder, middleDot, 0, middleDotFill, 1.0f, null, 0.0f, 0, 0, 4.0f)
                val cursorFill = SolidColor(Color(4288980658L))
                // The I-beam spans x 12.2143 to 18.2143 and y 2.5714 to 21.4286, with rounded
                // serifs at top and bottom and a stem between x 14.3572 and 16.0714.
                val cursor = ListHashUtils.startPath(18.2143f, 3.4286f)
                cursor.curveTo(18.2143f, 2.9552f, 17.8305f, 2.5714f, 17.3572f, 2.5714f)
                cursor.lineTo(13.0714f, 2.5714f)
                cursor.curveTo(12.598f, 2.5714f, 12.2143f, 2.9552f, 12.2143f, 3.4286f)
                cursor.curveTo(12.2143f, 3.902f, 12.5981f, 4.2857f, 13.0714f, 4.2857f)
                cursor.lineTo(14.3572f, 4.2857f)
                cursor.lineTo(14.3572f, 19.7143f)
                cursor.lineTo(13.0714f, 19.7143f)
                cursor.curveTo(12.598f, 19.7143f, 12.2143f, 20.0981f, 12.2143f, 20.5715f)
                cursor.curveTo(12.2143f, 21.0448f, 12.5981f, 21.4286f, 13.0714f, 21.4286f)
                cursor.lineTo(17.3572f, 21.4286f)
                cursor.curveTo(17.8305f, 21.4286f, 18.2143f, 21.0448f, 18.2143f, 20.5714f)
                cursor.curveTo(18.2143f, 20.0981f, 17.8305f, 19.7143f, 17.3572f, 19.7143f)
                cursor.horizontalLineTo(16.0714f)
                cursor.lineTo(16.0714f, 4.2857f)
                cursor.horizontalLineTo(17.3572f)
                cursor.curveTo(17.8305f, 4.2857f, 18.2143f, 3.902f, 18.2143f, 3.4286f)
                cursor.close()
                ListHashUtils.path(builder, cursor.nodes, 1, cursorFill, 1.0f, null, 0.0f, 0, 0, 4.0f)
                val rightDotFill = SolidColor(Color(4292401370L))
                val rightDot = ArrayList<PathNode>(32)
                // This uses the same circle construction as the other dots, centred at (20.3571,
                // 12), so it reaches x = 22.5, still inside the 24-unit viewport.
                rightDot.add(PathNode.MoveTo(20.3571f, 12.0f))
                rightDot.add(PathNode.RelativeLineTo(2.1429f, 0.0f))
                rightDot.add(PathNode.RelativeArcTo(2.1429f, 2.1429f, 0.0f, true, false, -4.2857f, 0.0f))
                rightDot.add(PathNode.RelativeArcTo(2.1429f, 2.1429f, 0.0f, true, false, 4.2857f, 0.0f))
                ListHashUtils.path(builder, rightDot, 0, rightDotFill, 1.0f, null, 0.0f, 0, 0, 4.0f)
                icon = builder.build()
                DefaultIcons.editIcon = icon
            }
            // The last argument is 2, as in FontTool, while CropTool and ReplaceTool pass 0.
            INSTANCE = EditTool("edit", title, null, icon, 20, 2)
        }
    }
}
