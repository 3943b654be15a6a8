/*
 * Exposes the mask and filter processors that image steps read from one holder.
 */
package tools

import app.filter.FilterProcessor
import app.image.MaskProcessor

/** What the image steps (mask, trace, filter) read from their holder, the editor's view model. */
interface ImageTools {
    val maskProcessor: MaskProcessor
    val filterProcessor: FilterProcessor
}
