package app.widget

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import actions.ActionModifier
import app.callback.ActionHandler
import app.graphics.BitmapPainter
import app.layout.ComposeUtils
import app.modifier.ContentAlignment
import app.modifier.Padding
import app.modifier.RootModifier
import app.modifier.SizeModifier
import app.support2.ActionGroups
import app.support2.SharedHelpers
import app.support2.UiUtils
import kotlin.jvm.internal.Ref

/*
  Widget content: the captured bitmap shown as an image inside a padded,
  clickable box.
*/
class WidgetPreviewContent(private val bitmapRef: Ref.ObjectRef<Bitmap?>) {
    @Composable
    operator fun invoke() {
        val sizeModifier = RootModifier().then(SizeModifier())
        val pad16 = SharedHelpers.createSpacer(16f)
        // The same 16 spacer is used on all four sides.
        val padding = sizeModifier.then(Padding(pad16, pad16, pad16, pad16))

        val spActions = ActionGroups.create()
        val behaviour = ActionHandler(spActions)

        // The action modifier comes after the padding, so the click target covers the padded box.
        UiUtils.FrameContainer(
            padding.then(ActionModifier(behaviour)),
            ContentAlignment.Center
        ) {
            // The ref is read during composition. When it is null the box still shows and stays
            // clickable, only empty. The image gets 8 padding at the bottom only.
            bitmapRef.element?.let { bmp ->
                ComposeUtils.widgetImage(
                    BitmapPainter(bmp),
                    Padding(
                        SharedHelpers.createSpacer(0f),
                        SharedHelpers.createSpacer(0f),
                        SharedHelpers.createSpacer(0f),
                        SharedHelpers.createSpacer(8f)
                    ),
                    0
                )
            }
        }
    }
}
