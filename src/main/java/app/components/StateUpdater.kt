/*
 * Adapts single-value UI callbacks into state updates or editor events, with kind choosing the
 * conversion. Every branch reads state.value at call time, so each copy starts from the current
 * state. Kinds 0 to 2 deal with text field values, 3 to 5 build ScreenScope events, and 6 and up
 * build EditCategory events. If p1 or the stored value is not the type a kind expects, the cast
 * throws.
 */
package app.components

import app.editor.event.EditCategory
import app.editor.event.ScreenScope
import app.editor.state.EditCategoryState
import app.editor.state.ScreenScopeState
import app.editor2.ColorValue2
import com.elvibex.entities.ContentFillStatus
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class StateUpdater(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val callback: (Any?) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Forwards the text only when it differs from the stored text; the state itself is
                // left untouched.
                val newText = p1 as String
                if ((state.value as TextFieldValue).text != newText) {
                    callback(newText)
                }
            }

            1 -> {
                val newValue = p1 as TextFieldValue
                // A value whose text matches the stored text, such as a selection-only change, is
                // dropped and does not update the state.
                if ((state.value as TextFieldValue).text != newValue.text) {
                    state.value = newValue
                    callback((state.value as TextFieldValue).text)
                }
            }

            2 -> {
                val newValue = p1 as TextFieldValue
                // Stores and forwards every value, selection changes included.
                state.value = newValue
                callback(newValue)
            }

            3 -> {
                val color = p1 as ColorValue2
                // Choosing a tint colour also marks the tint as active.
                callback(ScreenScope((state.value as ScreenScopeState).copy(
                    resolvedColor = (state.value as ScreenScopeState).resolvedColor.copy(
                        tintColor = color,
                        tintActive = ContentFillStatus.ACTIVE
                    )
                )))
            }

            4 -> {
                val value = p1 as Float
                callback(ScreenScope((state.value as ScreenScopeState).copy(bodyFontScale = value)))
            }

            5 -> {
                val value = p1 as Float
                // Percent input is scaled and clamped: 40 gives 0.4 and 150 gives 1.0.
                callback(ScreenScope((state.value as ScreenScopeState).copy(
                    resolvedColor = (state.value as ScreenScopeState).resolvedColor
                        .copy(tintIntensity = (value / 100f).coerceIn(0f, 1f))
                )))
            }

            6 -> {
                val color = p1 as ColorValue2
                callback(EditCategory((state.value as EditCategoryState).copy(
                    resolvedColor = (state.value as EditCategoryState).resolvedColor.copy(
                        tintColor = color,
                        tintActive = ContentFillStatus.ACTIVE
                    )
                )))
            }

            7 -> {
                val value = p1 as Float
                // Scaled by 100 with no clamp: 75 gives 0.75.
                callback(EditCategory((state.value as EditCategoryState).copy(animationKey = value / 100f)))
            }

            else -> {
                // Kinds other than 0 to 7 land here; 40 gives an intensity of 0.4.
                val value = p1 as Float
                callback(EditCategory((state.value as EditCategoryState).copy(
                    resolvedColor = (state.value as EditCategoryState).resolvedColor
                        .copy(tintIntensity = (value / 100f))
                )))
            }
        }
    }

}
