/*
 * Draws an indeterminate circular spinner; invoke ignores all six of its arguments.
 */
package app.support2

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/** The loading indicator PaywallContent's other kind shows (called with its lowered defaults). */
object Logger {
    @Composable
    operator fun invoke(a: Float, b: Any?, c: Float, d: Float, e: Any?, f: Long) {
        CircularProgressIndicator()
    }
}
