/*
 * Sets the hosting activity's status bar colour from a packed Compose colour value, reapplying it
 * after every successful recomposition.
 */
package navgraph

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView

/** Applies the root's colour to the window's status bar. */
object NavGraphBuilderLambda {
    @JvmStatic
    @Composable
    fun applyColor(color: Long) {
        val view = LocalView.current
        // SideEffect runs after composition commits, and a context that is not an Activity leaves
        // the status bar unchanged.
        SideEffect {
            (view.context as? Activity)?.window?.statusBarColor = Color(color.toULong()).toArgb()
        }
    }
}
