package app.image

import androidx.compose.ui.graphics.drawscope.DrawScope
import y0.G_2
import y0.W_2
import androidx.compose.ui.graphics.Color

/** Variants 0 and 1 set [alpha] on a graphics layer; any other variant draws a rectangle of a fixed color with [alpha] behind the content.
*/
class AlphaEffect(
    val alpha: Float,
    val variant: Int,
): Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        when (variant) {
            // Variants 0 and 1 expect a scope that is a G_2 and a W_2; any other variant expects
            // an e_2, and a mismatch throws ClassCastException.
            0, 1 -> ((scope as G_2) as W_2).q(alpha)
            else -> DrawScope.H(scope as DrawScope, Color.b(alpha, Color.b), 0L, 0L, 0.0f, null, 0, 126)
        }
    }
}
