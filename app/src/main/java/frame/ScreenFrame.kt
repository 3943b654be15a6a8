/*
 * Wraps the main screen's content in a surface, so the content gets the theme's background and a
 * matching content colour.
 */
package frame

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The frame around the main screen: a full-size surface in the theme's background colour. */
object ScreenFrame {
    @JvmStatic
    @Composable
    fun Content(content: @Composable () -> Unit) {
        // Fills all the space its parent allows.
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, content = content)
    }
}
