/*
 * Adapts one callback shape into project and editor events: each kind casts the argument, wraps it
 * in the matching event and passes it to delegate. Kinds 0 and 1 wrap a ProjectEntity. Kind 2
 * forwards only OnActionClicked asset events. Kinds 3 to 5 convert a Compose Color into a
 * ColorValue for background, fill or generic color events. Any other kind passes a FontModel
 * through unchanged.
 */
package app.projects2

import androidx.compose.ui.graphics.Color
import app.asset.flow.AssetEvent
import app.asset.flow.OnActionClicked
import app.color.ColorValue
import app.editor.event.BackgroundLayerColorValueChanged
import app.editor.event.ColorChanged
import app.editor.event.FillColorValueChanged
import font.model.FontModel
import app.imageaspect.ActionClicked
import app.projects3.ProjectTapped
import app.projects3.ShowDeletedSelectionToolbar
import app.projects4.ProjectEntity
import com.elvibex.entities.ContentFillStatus

class EventMapper(
    private val kind: Int,
    private val delegate: Function1<Any?, Unit>
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val project = p1 as ProjectEntity
                delegate.invoke(ProjectTapped(project))
            }
            1 -> {
                val project = p1 as ProjectEntity
                delegate.invoke(ShowDeletedSelectionToolbar(project))
            }
            2 -> {
                val e = p1 as AssetEvent
                // Any other AssetEvent subtype is dropped, so nothing reaches the delegate.
                if (e is OnActionClicked) {
                    delegate.invoke(ActionClicked(e))
                }
            }
            3 -> {
                val c = p1 as Color
                // Channels are passed in alpha, red, green, blue order: opaque red (red 1, green
                // 0, blue 0, alpha 1) becomes ColorValue(1, 1, 0, 0).
                val color = ColorValue(c.alpha, c.red, c.green, c.blue)
                delegate.invoke(BackgroundLayerColorValueChanged(color))
            }
            4 -> {
                val c = p1 as Color
                val red = c.red
                val green = c.green
                val blue = c.blue
                val alpha = c.alpha
                // A fill color change is always sent with ContentFillStatus.ACTIVE, whatever the
                // color.
                delegate.invoke(
                    FillColorValueChanged(
                        ContentFillStatus.ACTIVE,
                        ColorValue(alpha, red, green, blue)
                    )
                )
            }
            5 -> {
                val c = p1 as Color
                val fc = ColorValue(c.alpha, c.red, c.green, c.blue)
                delegate.invoke(ColorChanged(color = fc))
            }
            else -> {
                val model = p1 as FontModel
                delegate.invoke(model)
            }
        }
    }
}
