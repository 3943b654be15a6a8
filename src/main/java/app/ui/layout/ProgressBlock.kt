/*
 * Draws only a slider track, 6 dp tall and full width, showing the current float from valueState
 * within the range offsetX to offsetY. The thumb and background colours come from the dark or
 * light tokens matching the theme, and the other parts take primary or outline from the Material
 * colour scheme. The SliderState passed to Track is not read. A new one is built from the current
 * value on every recomposition.
 */
package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.DarkColorTokens
import app.theme.LightColorTokens
import app.theme.isDarkTheme

/**
 * offsetX and offsetY are used only as the start and end of the slider's value range.
 */
class ProgressBlock(val offsetX: Float, val offsetY: Float, val valueState: FloatState) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun Track(state: SliderState) {
    // The active track uses the primary colour; every other part except the thumb and the
    // transparent disabled thumb uses outline.
    val thumbColor = if (isDarkTheme()) DarkColorTokens.sliderThumb else LightColorTokens.sliderThumb
    // The arguments are positional, so their order must follow the SliderColors constructor's
    // parameter order.
    val colors = SliderColors(
        thumbColor,
        MaterialTheme.colorScheme.primary,
        MaterialTheme.colorScheme.outline,
        MaterialTheme.colorScheme.outline,
        MaterialTheme.colorScheme.outline,
        Color.Transparent,
        MaterialTheme.colorScheme.outline,
        MaterialTheme.colorScheme.outline,
        MaterialTheme.colorScheme.outline,
        MaterialTheme.colorScheme.outline
    )
    // Reading floatValue here makes Track recompose whenever valueState changes.
    val value = valueState.floatValue
    // remember keeps the same empty callback across recompositions.
    val onValueChangeFinished = remember { {} }
    // Zero steps makes the slider continuous. For example, with range 0f to 10f and value 2.5f,
    // the active part covers a quarter of the track.
    val sliderState = SliderState(value, 0, onValueChangeFinished, offsetX..offsetY)
    val modifier = Modifier.height(6.dp)
    // This colour is drawn as a background behind the track, not passed through SliderColors.
    val trackColor = if (isDarkTheme()) DarkColorTokens.sliderTrack else LightColorTokens.sliderTrack
    // RoundedCornerShape(50) rounds each corner by 50 percent, giving the 6 dp background fully
    // round ends.
    SliderDefaults.Track(
                                    sliderState = sliderState,
                                    modifier = modifier.background(trackColor, RoundedCornerShape(50)).fillMaxWidth(1f),
                                    colors = colors
                                )
    }
}
