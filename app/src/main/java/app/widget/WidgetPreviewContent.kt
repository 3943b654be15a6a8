/*
 * Draws the bitmap held in a mutable reference as Glance widget content, centered in a full-size
 * box inset 16 dp on each side that opens MainActivity on tap.
 */
package app.widget

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.glance.action.ActionModifier
import androidx.glance.action.actionStartActivity
import androidx.glance.ImageProvider as BitmapPainter
import androidx.glance.Image
import androidx.glance.layout.Alignment as ContentAlignment
import androidx.glance.layout.padding
import androidx.glance.GlanceModifier
import androidx.glance.layout.fillMaxSize
import androidx.glance.action.actionParametersOf
import androidx.compose.ui.unit.dp
import androidx.glance.layout.Box
import com.elvibex.app.android.MainActivity
import kotlin.jvm.internal.Ref

/*
  Widget content: the captured bitmap shown as an image inside a padded,
  clickable box.
*/
class WidgetPreviewContent(private val bitmapRef: Ref.ObjectRef<Bitmap?>) {
    @Composable
    operator fun invoke() {
        val sizeModifier = GlanceModifier.fillMaxSize()
        val pad16 = 16.dp
        val padding = sizeModifier.padding(pad16, pad16, pad16, pad16)

        val spActions = actionParametersOf()
        val behaviour = actionStartActivity(MainActivity::class.java, spActions)

        // The click action is attached to the padded box, so a tap anywhere inside it, including
        // on the image, starts the activity.
        Box(
            padding.then(ActionModifier(behaviour)),
            ContentAlignment.Center
        ) {
            // The reference is read during composition; if it holds null the box stays empty but
            // still clickable, and a non-null bitmap gets an extra 8 dp of bottom padding.
            bitmapRef.element?.let { bmp ->
                Image(provider =
                    BitmapPainter(bmp),
                    contentDescription = null, modifier = GlanceModifier.padding(
                        0.dp,
                        0.dp,
                        0.dp,
                        8.dp
                    ),
                )
            }
        }
    }
}
