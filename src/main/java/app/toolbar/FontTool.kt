package app.toolbar

import app.image.ResourceLookup
import java.util.ArrayList
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class FontTool : ModeOption("fonts", ResourceLookup.getStringResource("font"), null, loadIcon(), 20, 2) {

    val fontsGroup: List<Any?> = emptyList()

    /**
     * Equality and the hash code depend only on fontsGroup, which is always empty here, so all
     * instances compare equal.
     */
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
        return fontsGroup.hashCode()
    }

    override fun toString(): String {
        return "Font(fontsGroup=" + fontsGroup + ")"
    }

    companion object {
        // The icon is built once and cached.
        private fun loadIcon(): ImageVector {
            var icon = d8.b_2.f
            if (icon == null) {
                val size = 24.0f
                val builder = E0.e_2("ToolBarFontIcon", size, size, 24.0f, 24.0f, 0L, 0, false, 224)
                val frameStroke = SolidColor(Color(4290692299L))
                val frame = ArrayList<Any?>(32)
                frame.add(E0.n_2(3.85715f, 5.57143f))
                frame.add(E0.A_2(3.0f))
                frame.add(E0.l_2(20.1429f))
                frame.add(E0.A_2(5.57143f))
                // The frame is drawn only as a stroke of width 2.57143 with a null fill; its path
                // runs down from 5.57143 to 3, across to 20.1429 and back down to 5.57143.
                E0.e_2.d(builder, frame, 0, null, 1.0f, frameStroke, 2.57143f, 1, 1, 1.0f)
                val gradientStart = l.o_2.b(11.5714f, 3.42856f)
                val gradientEnd = l.o_2.b(11.5714f, 20.5714f)
                // The gradient runs vertically from 3.42856 to 20.5714 at x 11.5714, matching the
                // stem's span.
                val colorStops = arrayOf(
                    Pair(0.0f, Color(Color(4290758092L))),
                    Pair(1.0f, Color(Color(4288915377L)))
                )
                val stemStroke = S5.b_2.i(colorStops, gradientStart, gradientEnd)
                val stem = ArrayList<Any?>(32)
                stem.add(E0.n_2(12.0f, 3.42856f))
                stem.add(E0.A_2(20.5714f))
                E0.e_2.d(builder, stem, 0, null, 1.0f, stemStroke, 2.57143f, 1, 1, 1.0f)
                val baseStroke = SolidColor(Color(4289112756L))
                val base = ArrayList<Any?>(32)
                base.add(E0.n_2(8.57143f, 21.0f))
                base.add(E0.l_2(15.4286f))
                E0.e_2.d(builder, base, 0, null, 1.0f, baseStroke, 2.57143f, 1, 1, 1.0f)
                icon = builder.e()
                d8.b_2.f = icon
            }
            return icon
        }
    }
}
