/*
 * Turns a two-argument callback into an editor event that is dispatched on the held view model,
 * with mode choosing which event is built from the arguments. Modes 0 and 1 take a path and an
 * optional text, modes 2 and 3 carry an export file type or a file name with a pair of details,
 * and every other mode builds a mask selection. Each branch returns Unit, so callers get no data
 * back.
 */
package app.crop.overlay

import assets.AssetPath
import app.editor.EditorViewModel
import app.editor.event.BackgroundSelected
import app.editor.event.DocumentFileSelected
import app.editor.event.MediaFileSelected
import app.editor.event.OnMaskSelected
import app.editor.event.SaveFilePickerData
import app.export.FileType
import geometry.DimensionUtils
import masks.LayerMask
import sizes.PackedSizeFactory

internal class EventEmitFunction(
    val viewModel: EditorViewModel,
    val mode: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val r2 = viewModel;
        when (mode) {
            0 -> {
                val backgroundPath = p1 as String?;
                val p2Text = p2 as String?;
                // A null path drops the call without dispatching anything, while a null second
                // text is passed through to the event unchanged.
                if (backgroundPath != null) {
                    r2.dispatchEvent(BackgroundSelected(backgroundPath, p2Text));
                }
                return Unit
            }
            1 -> {
                val mediaPath = p1 as String?;
                val p2Text = p2 as String?;
                if (mediaPath != null) {
                    r2.dispatchEvent(MediaFileSelected(mediaPath, p2Text));
                }
                return Unit
            }
            2 -> {
                val fileType = p1 as FileType;
                val exportDetails = p2 as Pair<*, *>;
                r2.dispatchEvent(SaveFilePickerData(fileType, exportDetails));
                return Unit
            }
            // Mode 3 expects the details as (FileType, (width, height)) with any Number as a size;
            // a null file name skips the unpacking entirely.
            3 -> {
                val fileName = p1 as String?;
                val exportDetails = p2 as Pair<*, *>;
                if (fileName != null) {
                    val fileType = exportDetails.first as FileType
                    val sizePair = exportDetails.second as Pair<*, *>
                    // Both sizes are widened to Float before packing, so a pair (1080, 1920) of
                    // Ints becomes a 1080f by 1920f size.
                    val size = PackedSizeFactory.size(
                        (sizePair.first as Number).toFloat(),
                        (sizePair.second as Number).toFloat()
                    );
                    r2.dispatchEvent(DocumentFileSelected(fileName, fileType, DimensionUtils(size)));
                }
                return Unit
            }
            else -> {
                // Every mode other than 0 to 3 lands here, so the casts throw ClassCastException
                // unless the arguments are a LayerMask and an AssetPath.
                val mask = p1 as LayerMask;
                val asset = p2 as AssetPath;
                r2.dispatchEvent(OnMaskSelected(mask, asset));
                return Unit
            }
        }
    }
}
