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
import model.ColorValue2
import app.editor2.EyeDropColor
import app.editor2.GalleryImageItem
import app.editor2.SolidColor
import app.editor2.TransparentColor

class PaletteEncoder {
    /**
     * Maps each colour subtype to a palette entry with a fixed label. The fill type is SOLID in
     * every case, including gallery images.
     */
    fun toFillDetails(colorItem: ColorValue2): FillContentDetails {
        return when (colorItem) {
            is AdvancedColor -> FillContentDetails(
                palette = PaletteValueHolder(
                    value = PaletteValue.AdvancedColorValue(
                        model = ColorModel(
                            values = ColorValue(
                                r = colorItem.getRed(),
                                g = colorItem.getGreen(),
                                b = colorItem.getBlue(),
                                alpha = colorItem.getAlpha(),
                            ),
                        ),
                    ),
                    label = "Advanced Color",
                ),
                type = FillContentType.SOLID,
            )
            is EyeDropColor -> FillContentDetails(
                palette = PaletteValueHolder(
                    value = PaletteValue.EyeDropColorValue(
                        model = ColorModel(
                            values = ColorValue(
                                r = colorItem.getRed(),
                                g = colorItem.getGreen(),
                                b = colorItem.getBlue(),
                                alpha = colorItem.getAlpha(),
                            ),
                        ),
                    ),
                    label = "Eye Drop Color",
                ),
                type = FillContentType.SOLID,
            )
            is GalleryImageItem -> FillContentDetails(
                palette = PaletteValueHolder(
                    value = PaletteValue.GalleryImageValue(
                        model = GalleryImageModel(
                            uri = "",
                        ),
                    ),
                    label = "Gallery Image",
                ),
                type = FillContentType.SOLID,
            )
            is SolidColor -> FillContentDetails(
                palette = PaletteValueHolder(
                    value = PaletteValue.SolidColorValue(
                        model = Model(
                            indicators = listOf(1, 0),
                            label = "",
                            values = ColorPalletValue(
                                d = true,
                                h = false,
                                hex = colorItem.getColor().let {
                                    ComposeUtils.colorToHex(it)
                                },
                                themeId = "",
                            ),
                        ),
                    ),
                    label = "Solid Color",
                ),
                type = FillContentType.SOLID,
            )
            is TransparentColor -> FillContentDetails(
                palette = PaletteValueHolder(
                    value = PaletteValue.TransparentColorValue,
                    label = "Transparent Color",
                ),
                type = FillContentType.SOLID,
            )
        }
    }
}
