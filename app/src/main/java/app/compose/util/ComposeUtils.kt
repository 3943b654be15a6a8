/*
 * Draws an export size slider: a title with the chosen size, a stepped slider whose stops index a
 * list of sizes, and one label per stop. The last label gets a badge when premium features are
 * absent. Moving the slider reports the size under the rounded stop to the caller. The slider
 * position and the chosen size live in remembered state, so they survive recomposition but do not
 * follow a new currentSize.
 */
package app.compose.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.PremiumIcon
import app.resources.strings.StringKeys
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import kotlin.math.roundToInt

/** The export size slider of the first commit's grab-bag (src/main/java/app/compose/util/ComposeUtils.kt), as the build calls it. */
object ComposeUtils {
    @JvmStatic
    @Composable
    fun canvasSizeSlider(
        modifier: Modifier,
        values: List<String>,
        onSliderValueChange: (Size) -> Unit,
        currentSize: Size,
        hasPremiumFeatures: Boolean,
    ) {
        // Position 0 starts on currentSize, the first entry of sizes.
        val sliderValue = remember { mutableStateOf(0f) }
        // There are values.size - 2 steps between the ends, so the range 0..steps+1 has exactly
        // one stop per label index.
        val steps = remember { mutableStateOf(values.size - 2) }
        // Remembered without a key, so a later currentSize does not replace the size shown.
        val selectedSize = remember { mutableStateOf(currentSize) }
        // Rebuilt on every composition, and index i has to match label i. For example, five labels
        // give steps 3 and stops 0 to 4, and sizes has five entries only when 7680 is appended.
        val sizes =
            arrayListOf(
                currentSize,
                Size(1280f, 1280f),
                Size(2048f, 2048f),
                Size(3840f, 3840f),
            )
        // The 7680 size is appended only when hasPremiumFeatures is false; the badge shown on the
        // last label follows the same condition.
        Size(7680f, 7680f).takeUnless { hasPremiumFeatures }?.let { sizes.add(it) }

        // The title sits at the start and the chosen size at the end.
        Row(
            modifier = Modifier.fillMaxWidth().then(modifier),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // runBlocking fetches the string on the composition thread and does so on every
            // recomposition.
            val title = runBlocking { getString(StringKeys.resource26.value as StringResource) }
            Text(
                title,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp),
            )
            // Shows whole pixels, for example 1280 x 1280.
            Text(
                "${selectedSize.value.width.toInt()} x ${selectedSize.value.height.toInt()}",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp, textAlign = TextAlign.Left),
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().then(modifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The value is rounded to the nearest stop. A stop past the end of sizes reports
            // currentSize, as happens when premium features are present and 7680 is missing.
            Slider(
                value = sliderValue.value,
                onValueChange = { value ->
                    sliderValue.value = value
                    val size = sizes.getOrElse(value.roundToInt()) { currentSize }
                    selectedSize.value = size
                    onSliderValueChange(size)
                },
                modifier = Modifier.weight(1f),
                steps = steps.value,
                thumb = { SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() }) },
                track = { SliderDefaults.Track(sliderState = it) },
                valueRange = 0f..(steps.value.toFloat() + 1),
            )
        }
        // Leaves 8 dp between the slider and the labels.
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth().then(modifier),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A label is highlighted when its index equals the rounded slider position.
            values.forEachIndexed { index, label ->
                canvasSizeLabel(
                    label = label,
                    selected = index == sliderValue.value.roundToInt(),
                    showBadge = index == values.size - 1 && !hasPremiumFeatures,
                )
            }
        }
    }

    /**
     * Draws one stop's label, in the primary colour when it is selected, with an optional badge
     * after a 2 dp gap.
     */
    @JvmStatic
    @Composable
    fun canvasSizeLabel(
        modifier: Modifier = Modifier,
        label: String,
        selected: Boolean,
        showBadge: Boolean,
    ) {
        val color =
            if (selected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        Row(modifier) {
            Text(
                label,
                color = color,
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp, textAlign = TextAlign.Left),
            )
            // The spacer and the badge reuse the caller's modifier, so its settings apply to them
            // as well as to the row.
            Spacer(modifier.size(2.dp))
            // The slider sets showBadge for the last label only.
            if (showBadge) {
                Image(PremiumIcon, "premium badge", modifier.size(14.dp))
            }
        }
    }
}
