/*
 * Maps an editor color choice onto the entity layer's FillContentDetails. Each recognised kind
 * becomes a PaletteValueHolder holding the matching PaletteValue variant and a fixed display name,
 * and every branch, image fills included, tags the result with the SOLID content type. The encoder
 * holds no state.
 */
package app.encoding

import com.elvibex.entities.ColorModel
import com.elvibex.entities.ColorPalletValue
import com.elvibex.entities.ColorValue
import com.elvibex.entities.FillContentDetails
import com.elvibex.entities.FillContentType
import com.elvibex.entities.GalleryImageModel
import com.elvibex.entities.Model
import com.elvibex.entities.PaletteValue
import com.elvibex.entities.PaletteValueHolder
import app.layout.ComposeUtils
import app.editor2.AdvancedColor
import app.editor2.ColorValue2
import app.editor2.EyeDropColor
import app.editor2.GalleryImageItem
import app.editor2.SolidColor
import app.editor2.TransparentColor

class PaletteEncoder {
    fun toFillDetails(colorItem: ColorValue2): FillContentDetails {
        // A subtype that no branch names falls to the last case and returns SOLID details with no
        // value holder, so that color is not carried into the result and no error is raised.
        // Gallery images keep only their URI, and solid colors carry a fixed index path and
        // palette id instead of ones taken from the color.
        return when (colorItem) {
            is AdvancedColor -> FillContentDetails(
                value = PaletteValueHolder(
                    paletteValue = PaletteValue.AdvancedColorValue(
                        model = ColorModel(
                            value = ColorValue(
                                red = colorItem.getRed().toDouble(),
                                green = colorItem.getGreen().toDouble(),
                                blue = colorItem.getBlue().toDouble(),
                                alpha = colorItem.getAlpha().toDouble(),
                            ),
                        ),
                    ),
                    name = "Advanced Color",
                ),
                type = FillContentType.SOLID,
            )
            is EyeDropColor -> FillContentDetails(
                value = PaletteValueHolder(
                    paletteValue = PaletteValue.EyeDropColorValue(
                        model = ColorModel(
                            value = ColorValue(
                                red = colorItem.getRed().toDouble(),
                                green = colorItem.getGreen().toDouble(),
                                blue = colorItem.getBlue().toDouble(),
                                alpha = colorItem.getAlpha().toDouble(),
                            ),
                        ),
                    ),
                    name = "Eye Drop Color",
                ),
                type = FillContentType.SOLID,
            )
            is GalleryImageItem -> FillContentDetails(
                value = PaletteValueHolder(
                    paletteValue = PaletteValue.GalleryImageValue(
                        model = GalleryImageModel(
                            uri = colorItem.model.uri,
                        ),
                    ),
                    name = "Gallery Image",
                ),
                type = FillContentType.SOLID,
            )
            is SolidColor -> FillContentDetails(
                value = PaletteValueHolder(
                    paletteValue = PaletteValue.SolidColorValue(
                        model = Model(
                            indexPath = listOf(1, 0),
                            paletteId = "",
                            value = ColorPalletValue(
                                color = colorItem.getColor().let {
                                    // ComposeUtils turns the color into a hex string, so the
                                    // entity stores text rather than the color object; the exact
                                    // format is that helper's.
                                    ComposeUtils.colorToHex(it)
                                },
                            ),
                        ),
                    ),
                    name = "Solid Color",
                ),
                type = FillContentType.SOLID,
            )
            is TransparentColor -> FillContentDetails(
                value = PaletteValueHolder(
                    paletteValue = PaletteValue.TransparentColorValue,
                    name = "Transparent Color",
                ),
                type = FillContentType.SOLID,
            )
            else -> FillContentDetails(type = FillContentType.SOLID)
        }
    }
}
