package app.toolbar

import app.image.ResourceLookup
import java.util.ArrayList
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class EditTool(
    id: String,
    title: String,
    description: String?,
    icon: ImageVector,
    mask: Int,
    kind: Int
) : ModeOption(id, title, description, icon, mask, kind) {

    /**
     * Any two EditTool instances are equal because the class has no state of its own, which
     * matches the constant hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EditTool) {
            return false
        }
        return true
    }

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
            var icon = kotlin.jvm.internal.j_2.d
            if (icon == null) {
                val size = 24.0f
                // A 24 by 24 viewport on a 24 by 24 size, so path coordinates map one to one.
                val builder = E0.e_2("ToolBarEditTextIcon", size, size, 24.0f, 24.0f, 0L, 0, false, 224)
                val leftDotFill = SolidColor(Color(4292401370L))
                val leftDot = ArrayList<Any?>(32)
                // Each dot is drawn as two half arcs of radius 2.1429 around the point 2.1429 to
                // the right of the start.
                leftDot.add(E0.n_2(3.6429f, 12.0f))
                leftDot.add(E0.v_2(2.1429f, 0.0f))
                leftDot.add(E0.r(2.1429f, 2.1429f, 0.0f, true, false, -4.2857f, 0.0f))
                leftDot.add(E0.r(2.1429f, 2.1429f, 0.0f, true, false, 4.2857f, 0.0f))
                E0.e_2.d(builder, leftDot, 0, leftDotFill, 1.0f, null, 0.0f, 0, 0, 4.0f)
                val middleDotFill = SolidColor(Color(4292401370L))
                val middleDot = ArrayList<Any?>(32)
                middleDot.add(E0.n_2(10.0714f, 12.0f))
                middleDot.add(E0.v_2(2.1429f, 0.0f))
                middleDot.add(E0.r(2.1429f, 2.1429f, 0.0f, true, false, -4.2857f, 0.0f))
                middleDot.add(E0.r(2.1429f, 2.1429f, 0.0f, true, false, 4.2857f, 0.0f))
                E0.e_2.d(builder, middleDot, 0, middleDotFill, 1.0f, null, 0.0f, 0, 0, 4.0f)
                val cursorFill = SolidColor(Color(4288980658L))
                // The cursor outline is an I-beam: a top bar, a stem from 4.2857 to 19.7143, and a
                // bottom bar, closed at the end.
                val cursor = B2.c_2.e(18.2143f, 3.4286f)
                cursor.f(18.2143f, 2.9552f, 17.8305f, 2.5714f, 17.3572f, 2.5714f)
                cursor.h(13.0714f, 2.5714f)
                cursor.f(12.598f, 2.5714f, 12.2143f, 2.9552f, 12.2143f, 3.4286f)
                cursor.f(12.2143f, 3.902f, 12.5981f, 4.2857f, 13.0714f, 4.2857f)
                cursor.h(14.3572f, 4.2857f)
                cursor.h(14.3572f, 19.7143f)
                cursor.h(13.0714f, 19.7143f)
                cursor.f(12.598f, 19.7143f, 12.2143f, 20.0981f, 12.2143f, 20.5715f)
                cursor.f(12.2143f, 21.0448f, 12.5981f, 21.4286f, 13.0714f, 21.4286f)
                cursor.h(17.3572f, 21.4286f)
                cursor.f(17.8305f, 21.4286f, 18.2143f, 21.0448f, 18.2143f, 20.5714f)
                cursor.f(18.2143f, 20.0981f, 17.8305f, 19.7143f, 17.3572f, 19.7143f)
                cursor.g(16.0714f)
                cursor.h(16.0714f, 4.2857f)
                cursor.g(17.3572f)
                cursor.f(17.8305f, 4.2857f, 18.2143f, 3.902f, 18.2143f, 3.4286f)
                cursor.e()
                // This outline is passed with 1 as the second argument while the dots use 0.
                E0.e_2.d(builder, cursor.j, 1, cursorFill, 1.0f, null, 0.0f, 0, 0, 4.0f)
                val rightDotFill = SolidColor(Color(4292401370L))
                val rightDot = ArrayList<Any?>(32)
                rightDot.add(E0.n_2(20.3571f, 12.0f))
                rightDot.add(E0.v_2(2.1429f, 0.0f))
                rightDot.add(E0.r(2.1429f, 2.1429f, 0.0f, true, false, -4.2857f, 0.0f))
                rightDot.add(E0.r(2.1429f, 2.1429f, 0.0f, true, false, 4.2857f, 0.0f))
                E0.e_2.d(builder, rightDot, 0, rightDotFill, 1.0f, null, 0.0f, 0, 0, 4.0f)
                icon = builder.e()
                kotlin.jvm.internal.j_2.d = icon
            }
            // The title is read from resources before the icon is built, when this companion is
            // first loaded.
            INSTANCE = EditTool("edit", title, null, icon, 20, 2)
        }
    }
}
