/*
 * Turns a FillContent into a FillModel wrapped in a Result. The content's type picks the branch,
 * and its palette value picks the color class built inside that branch. The chosen color must be a
 * ColorValue2, or decode reports a failure. Opacity and status are copied over unchanged, and
 * ShadowDecoder and StrokeDecoder call decode for their own fills.
 */
package app.render.decoders

import app.editor2.AdvancedColor
import app.editor2.ColorValue2
import app.editor2.EyeDropColor
import app.editor2.GalleryImageItem
import app.editor2.SolidColor
import app.editor2.TransparentColor
import app.errors.ErrorFactory
import app.model.FillModel
import com.elvibex.entities.FillContent
import com.elvibex.entities.FillContentType
import com.elvibex.entities.PaletteValue
import app.layout.ComposeUtils

class FillDecoder(val colorFactoryDecoder: ColorDecoder) {

    /**
     * A null content comes back as a failure. A null color model on an eye-drop or advanced value
     * instead throws IllegalArgumentException out of decode rather than being wrapped.
     */
    fun decode(content: FillContent?): Result<FillModel> {
        if (content == null) {
            return ErrorFactory.failure("Fill is null")
        }

        val color = colorFactoryDecoder.javaClass.let {
            val content1 = content.content.value
            // A missing content value leaves paletteValue null, which takes the null branch under
            // SOLID and the else branch under GRADIENT.
            val paletteValue = content1?.paletteValue


            when (content.content.type) {
                FillContentType.SOLID -> {
                    when (paletteValue) {
                        is PaletteValue.SolidColorValue  -> {
                            SolidColor(
                                ComposeUtils.hexToColor(
                                    paletteValue.model.value.color
                                )
                            )
                        }
                        is PaletteValue.EyeDropColorValue -> {
                            val model = paletteValue.model.value ?: throw IllegalArgumentException("ColorModel is null")
                            // Channels are passed in alpha, red, green, blue order, each widened
                            // to Float with no scaling.
                            EyeDropColor(
                                model.alpha.toFloat(),
                                model.red.toFloat(),
                                model.green.toFloat(),
                                model.blue.toFloat()
                            )
                        }
                        PaletteValue.TransparentColorValue  -> {
                            TransparentColor()

                        }
                        is PaletteValue.AdvancedColorValue  -> {
                            val model = paletteValue.model.value ?: throw IllegalArgumentException("ColorModel is null")
                            AdvancedColor(
                                model.alpha.toFloat(),
                                model.red.toFloat(),
                                model.green.toFloat(),
                                model.blue.toFloat()
                            )
                        }
                        is PaletteValue.GradientColorValue -> {
                            // A gradient value under a SOLID type is not read and yields argb(0).
                            SolidColor(
                                ComposeUtils.argb(
                                    0
                                )
                            )
                        }
                        null -> {
                            // With no palette value at all, a fixed constant color is used instead
                            // of a failure.
                            SolidColor(
                                ComposeUtils.argb(

                                    0xFF052000.toInt()
                                )
                            )
                        }
                        is PaletteValue.GalleryImageValue -> {
                            GalleryImageItem(paletteValue.model)

                        }
                    }

                }

                FillContentType.GRADIENT -> {
                    // Handle gradient color
                    when (paletteValue) {
                        is PaletteValue.GradientColorValue -> {
                            // Only the first entry of colors is used, cast to String. An empty
                            // list throws NoSuchElementException, and a non-String entry throws
                            // ClassCastException.
                            val colorArgb= ComposeUtils.hexToColor(
                                (
                                    paletteValue.model.value.colors
                                ).first() as String)
                            SolidColor(
                                colorArgb
                            )

                        }
                        else -> {
                            SolidColor(
                                ComposeUtils.argb(
                                    0
                                )
                            )
                        }
                    }
                }
                else -> {
                    // Any other content type yields argb(0), the same result as a non-gradient
                    // value under GRADIENT.
                    SolidColor(
                        ComposeUtils.argb(
                            0
                        )
                    )
                }
            }
        } as? ColorValue2

        // The when result is cast with as?, so a branch whose class is not a ColorValue2 becomes
        // null and is reported as "Color is null".
        return color?.let {
            FillModel(
                it, content.opacity, content.status
            ).let { m -> Result.success(m) }

        } ?: ErrorFactory.failure("Color is null")
    }


}
