/*
 * Turns a single UI value into the value or event that kind selects and passes it to callback.
 * Most kinds wrap p1 in an editor event. Kind 0 passes a bare focus flag instead, and unmatched
 * kinds pass p1 through cast to FontModel. A p1 of the wrong type for the kind makes the cast
 * throw.
 */
package app.components

import androidx.compose.ui.focus.FocusState
import app.editor.event.AdjustmentChanged
import app.editor.event.AlignmentChanged
import app.editor.event.BackgroundLayerColorValueChanged
import app.editor.event.BlendModeChanged
import app.editor.event.CanvasSizeChanged
import app.editor.event.FillColorValueChanged
import app.editor.event.FontSizeChanged
import app.editor.event.GestureChange
import app.editor.event.LineSpacingChanged
import app.editor.event.OpacityChanged
import app.editor.event.SelectLayer
import app.editor.state.AlignCenter
import app.editor.state.AlignEnd
import app.editor.state.AlignJustify
import app.editor.state.AlignStart
import app.editor.state.GestureState
import app.editor2.ColorValue2
import app.editor2.CropPreset
import app.home.SearchChanged
import app.layer.BlendMode
import app.layer.DefaultBlendMode
import app.layer.Layer2
import app.state.StickerScreenEvent
import app.sticker.StickerItem
import font.model.FontModel

internal class ValueMapper(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // Passes the focus flag itself, not an event object.
            0 -> callback(
                (p1 as FocusState).isFocused,
            )

            1 -> callback(
                app.home.SearchChanged(p1 as String),
            )

            2 -> callback(
                GestureChange((p1 as GestureState)),
            )

            3 -> callback(
                SelectLayer((p1 as Layer2)),
            )

            4 -> callback(
                CanvasSizeChanged((p1 as CropPreset)),
            )

            5 -> callback(
                BackgroundLayerColorValueChanged((p1 as ColorValue2)),
            )

            6 -> {
                // Picks the first blend mode whose id matches; an unknown id falls back to
                // DefaultBlendMode.
                val id = p1 as Int
                callback(
                    BlendModeChanged(
                        BlendMode.all
                            .firstOrNull { it.id == id } ?: DefaultBlendMode,
                    ),
                )
            }

            7 -> callback(
                FillColorValueChanged(color = (p1 as ColorValue2)),
            )

            // Only opacity is named, so this event carries no colour argument.
            8 -> callback(
                FillColorValueChanged(opacity = (p1 as Float)),
            )

            9 -> callback(
                FontSizeChanged((p1 as Float)),
            )

            // Percent to fraction: 50 becomes 0.5.
            10 -> callback(
                OpacityChanged(((p1 as Float) / 100)),
            )

            11 -> callback(
                AlignmentChanged(
                    when (p1 as Int) {
                        0 -> AlignStart
                        2 -> AlignEnd
                        3 -> AlignJustify
                        else -> AlignCenter
                    },
                ),
            )

            12 -> {
                // Kinds 12 to 16 each set exactly one named field of AdjustmentChanged.
                callback(
                    AdjustmentChanged(
                        color = ((p1 as ColorValue2)),
                    ),
                )
            }

            13 -> {
                callback(
                    AdjustmentChanged(
                        baseScale = ((p1 as Float)),
                    ),
                )
            }

            14 -> {
                callback(
                    AdjustmentChanged(
                        saturation = ((p1 as Float)),
                    ),
                )
            }

            15 -> {
                callback(
                    AdjustmentChanged(
                        warmth = ((p1 as Float)),
                    ),
                )
            }

            16 -> {
                callback(
                    AdjustmentChanged(
                        tint = ((p1 as Float)),
                    ),
                )
            }

            17 -> {
                callback(
                    LineSpacingChanged((p1 as Float)),
                )
            }

            18 -> {
                // Kinds 18 and 19 produce the same event from a sticker item.
                callback(
                    StickerScreenEvent(((p1 as StickerItem))),
                )
            }

            19 -> {
                callback(
                    StickerScreenEvent((p1 as StickerItem)),
                )
            }

            else -> {
                // Kind 20 and any other unmatched kind, negatives included, forward the font model
                // unwrapped.
                callback((p1 as FontModel))
            }
        }
    }

}
