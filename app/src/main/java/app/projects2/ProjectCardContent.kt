/*
 * Draws a project card: the cover is loaded asynchronously with Coil from coverUrl and centred in
 * a Box. When the card is selected, a small badge is drawn in the top-end corner. The badge is a
 * checkmark when checkmarkStyle is true and a dot otherwise. Because invoke extends ColumnScope,
 * it can only be called from inside a Column's content.
 */
package app.projects2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.icons.checkmark.SelectCheckmark
import app.icons.dot.SelectDot
import app.projects4.ProjectEntity
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade

class ProjectCardContent(
    private val coverUrl: String,
    private val project: ProjectEntity,
    private val selected: Boolean,
    private val checkmarkStyle: Boolean
) {
    @Composable
    fun ColumnScope.invoke() {
        Box(
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).apply {
                        data(coverUrl)
                        // Keying both caches on the cover and updatedAt means an edited
                        // project gets a fresh cover even when coverUrl is unchanged, and an
                        // unchanged project reuses the cached image.
                        memoryCacheKey("$coverUrl@${project.updatedAt}")
                        diskCacheKey("$coverUrl@${project.updatedAt}")
                        // Fades the loaded cover in over 200 ms instead of swapping it in
                        // abruptly.
                        crossfade(200)
                    }.build()
                ),
                contentDescription = "Project Cover",
                modifier = Modifier.align(Alignment.Center).wrapContentSize()
            )

            if (selected) {
                // The badge is declared after the cover, so it is drawn on top of it. Padding
                // comes after size, so the icon is inset to 20dp inside its 24dp box.
                Image(
                    imageVector = if (checkmarkStyle) SelectCheckmark else SelectDot,
                    contentDescription = "check_icon",
                    modifier = Modifier.align(Alignment.TopEnd).size(24.dp).padding(2.dp)
                )
            }
        }
    }
}
