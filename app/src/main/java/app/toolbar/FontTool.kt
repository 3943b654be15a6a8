/*
 * Supplies the font tool entry as a ModeOption whose icon is drawn from three stroked paths and
 * cached in DefaultIcons.fontIcon. Equality, hashing and toString depend only on fontsGroup, so
 * two instances with equal lists compare equal.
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

/**
 * loadIcon is evaluated during superclass construction, before this class's own fields such as
 * fontsGroup are initialised.
 */
class FontTool : ModeOption("fonts", ResourceLookup.getStringResource("font"), null, loadIcon(), 20, 2) {

    val fontsGroup: List<Any?> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FontTool) {
            return false
        }
        if (fontsGroup != other.fontsGroup) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // This matches equals by delegating to the list. The empty default list hashes to 1 under
        // the List hashCode contract.
        return fontsGroup.hashCode()
    }

    override fun toString(): String {
        return "Font(fontsGroup=" + fontsGroup + ")"
    }

    companion object {
        // The icon is built once and cached.
        private fun loadIcon(): ImageVector {
            var icon = DefaultIcons.fontIcon
            if (icon == null) {
                val size = 24.0f
                val builder = ImageVector.Builder("ToolBarFontIcon", size.dp, size.dp, 24.0f, 24.0f)
                val frameStroke = SolidColor(Color(4290692299L))
                val frame = ArrayList<PathNode>(32)
                // This draws an open frame: up from (3.857, 5.571) to y = 3, across to x = 20.143,
                // then back down to y = 5.571.
                frame.add(PathNode.MoveTo(3.85715f, 5.57143f))
                frame.add(PathNode.VerticalTo(3.0f))
                frame.add(PathNode.HorizontalTo(20.1429f))
                frame.add(PathNode.VerticalTo(5.57143f))
                ListHashUtils.path(builder, frame, 0, null, 1.0f, frameStroke, 2.57143f, 1, 1, 1.0f)
                // Both points share x = 11.5714, so the gradient runs straight down the stem from
                // y = 3.43 to 20.57. The first colour sits at the top and the second at the
                // bottom.
                val gradientStart = Offset(11.5714f, 3.42856f)
                val gradientEnd = Offset(11.5714f, 20.5714f)
                val colorStops = arrayOf(
                    Pair(0.0f, Color(4290758092L)),
                    Pair(1.0f, Color(4288915377L))
                )
                val stemStroke = Brush.linearGradient(*colorStops, start = gradientStart, end = gradientEnd)
                val stem = ArrayList<PathNode>(32)
                stem.add(PathNode.MoveTo(12.0f, 3.42856f))
                stem.add(PathNode.VerticalTo(20.5714f))
                ListHashUtils.path(builder, stem, 0, null, 1.0f, stemStroke, 2.57143f, 1, 1, 1.0f)
                val baseStroke = SolidColor(Color(4289112756L))
                val base = ArrayList<PathNode>(32)
                // This is a horizontal base stroke at y = 21, centred on the stem at x = 12
                // because (8.571 + 15.429) / 2 = 12.
                base.add(PathNode.MoveTo(8.57143f, 21.0f))
                base.add(PathNode.HorizontalTo(15.4286f))
                ListHashUtils.path(builder, base, 0, null, 1.0f, baseStroke, 2.57143f, 1, 1, 1.0f)
                icon = builder.build()
                DefaultIcons.fontIcon = icon
            }
            return icon
        }
    }
}
