/*
 * Builds Material 3 colour schemes, shapes and the theme from values Java can pass, and reads the
 * system's dynamic colours back as Long bits. ColorSchemeFactory reads its varargs by position and
 * turns each one into a Color with c. darkScheme and lightScheme need at least 32 values and
 * scheme needs 36; fewer throw ArrayIndexOutOfBoundsException. Roles that darkScheme and
 * lightScheme don't set, such as the error roles, keep the builders' defaults. DynamicColors and
 * TonalPalette go the other way, turning a Color into its bits with packed. ThemeProvider hands
 * the scheme, shapes and type scale to MaterialTheme; its shapes sets only small, medium and
 * large, so extraSmall and extraLarge keep Material's defaults.
 */
package theming

import android.content.Context
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Java reaches material3's colour schemes through these: their Color parameters have no
// Java-visible form. Colours come and go as packed Color values (Color.value bits).

private fun c(v: Long) = Color(v.toULong())

/**
 * This is the inverse of c: Color.value's ULong bits are reinterpreted as a Long. c(x.packed())
 * therefore gives back the same colour, colour space included.
 */
private fun Color.packed() = value.toLong()

/** Builds colour schemes from packed colours in the order the theme passes them. */
object ColorSchemeFactory {
    /**
     * primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary,
     * onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary,
     * tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface,
     * surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, outline,
     * outlineVariant, scrim, surfaceBright, surfaceContainer, surfaceContainerHigh,
     * surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim; any
     * values after these are ignored.
     */
    @JvmStatic
    fun darkScheme(vararg v: Long): ColorScheme = darkColorScheme(
        primary = c(v[0]), onPrimary = c(v[1]), primaryContainer = c(v[2]), onPrimaryContainer = c(v[3]),
        inversePrimary = c(v[4]), secondary = c(v[5]), onSecondary = c(v[6]), secondaryContainer = c(v[7]),
        onSecondaryContainer = c(v[8]), tertiary = c(v[9]), onTertiary = c(v[10]), tertiaryContainer = c(v[11]),
        onTertiaryContainer = c(v[12]), background = c(v[13]), onBackground = c(v[14]), surface = c(v[15]),
        onSurface = c(v[16]), surfaceVariant = c(v[17]), onSurfaceVariant = c(v[18]), surfaceTint = c(v[19]),
        inverseSurface = c(v[20]), inverseOnSurface = c(v[21]), outline = c(v[22]), outlineVariant = c(v[23]),
        scrim = c(v[24]), surfaceBright = c(v[25]), surfaceContainer = c(v[26]), surfaceContainerHigh = c(v[27]),
        surfaceContainerHighest = c(v[28]), surfaceContainerLow = c(v[29]), surfaceContainerLowest = c(v[30]),
        surfaceDim = c(v[31]),
    )

    /** The same order as [darkScheme]. */
    @JvmStatic
    fun lightScheme(vararg v: Long): ColorScheme = lightColorScheme(
        primary = c(v[0]), onPrimary = c(v[1]), primaryContainer = c(v[2]), onPrimaryContainer = c(v[3]),
        inversePrimary = c(v[4]), secondary = c(v[5]), onSecondary = c(v[6]), secondaryContainer = c(v[7]),
        onSecondaryContainer = c(v[8]), tertiary = c(v[9]), onTertiary = c(v[10]), tertiaryContainer = c(v[11]),
        onTertiaryContainer = c(v[12]), background = c(v[13]), onBackground = c(v[14]), surface = c(v[15]),
        onSurface = c(v[16]), surfaceVariant = c(v[17]), onSurfaceVariant = c(v[18]), surfaceTint = c(v[19]),
        inverseSurface = c(v[20]), inverseOnSurface = c(v[21]), outline = c(v[22]), outlineVariant = c(v[23]),
        scrim = c(v[24]), surfaceBright = c(v[25]), surfaceContainer = c(v[26]), surfaceContainerHigh = c(v[27]),
        surfaceContainerHighest = c(v[28]), surfaceContainerLow = c(v[29]), surfaceContainerLowest = c(v[30]),
        surfaceDim = c(v[31]),
    )

    /** A scheme of all 36 roles, in ColorScheme's own parameter order. */
    @JvmStatic
    fun scheme(vararg v: Long): ColorScheme = ColorScheme(
        c(v[0]), c(v[1]), c(v[2]), c(v[3]), c(v[4]), c(v[5]), c(v[6]), c(v[7]), c(v[8]), c(v[9]), c(v[10]),
        c(v[11]), c(v[12]), c(v[13]), c(v[14]), c(v[15]), c(v[16]), c(v[17]), c(v[18]), c(v[19]), c(v[20]),
        c(v[21]), c(v[22]), c(v[23]), c(v[24]), c(v[25]), c(v[26]), c(v[27]), c(v[28]), c(v[29]), c(v[30]),
        c(v[31]), c(v[32]), c(v[33]), c(v[34]), c(v[35]),
    )
}

/** The system's dynamic colours (API 31 and later). */
object DynamicColors {
    /**
     * Resources.getColor with the context's theme gives an ARGB int, which Color(Int) turns into
     * an sRGB colour before it is packed. An unknown id throws Resources.NotFoundException.
     */
    fun colorOf(context: Context, id: Int): Long = Color(context.resources.getColor(id, context.theme)).packed()
}

/** The system's dynamic palette by role, for the light and the dark theme (API 31 and later). */
class TonalPalette(context: Context) {
    /**
     * Both schemes are read once, here in the constructor. Every getter below returns a value from
     * this snapshot, so picking up a later change of the system palette needs a new TonalPalette.
     */
    private val dark = dynamicDarkColorScheme(context)
    private val light = dynamicLightColorScheme(context)

    /**
     * Each getter returns one role of one scheme as packed bits, ready for c to rebuild on the
     * Java side. The Dark or Light suffix names which scheme is read.
     */
    fun primaryDark() = dark.primary.packed()
    fun onPrimaryDark() = dark.onPrimary.packed()
    fun primaryContainerDark() = dark.primaryContainer.packed()
    fun onPrimaryContainerDark() = dark.onPrimaryContainer.packed()
    fun primaryLight() = light.primary.packed()
    fun onPrimaryLight() = light.onPrimary.packed()
    fun onPrimaryContainerLight() = light.onPrimaryContainer.packed()
    fun secondaryDark() = dark.secondary.packed()
    fun onSecondaryDark() = dark.onSecondary.packed()
    fun secondaryContainerDark() = dark.secondaryContainer.packed()
    fun onSecondaryContainerDark() = dark.onSecondaryContainer.packed()
    fun secondaryLight() = light.secondary.packed()
    fun onSecondaryLight() = light.onSecondary.packed()
    fun onSecondaryContainerLight() = light.onSecondaryContainer.packed()
    fun tertiaryDark() = dark.tertiary.packed()
    fun onTertiaryDark() = dark.onTertiary.packed()
    fun tertiaryContainerDark() = dark.tertiaryContainer.packed()
    fun onTertiaryContainerDark() = dark.onTertiaryContainer.packed()
    fun tertiaryLight() = light.tertiary.packed()
    fun onTertiaryLight() = light.onTertiary.packed()
    fun onTertiaryContainerLight() = light.onTertiaryContainer.packed()
    fun backgroundDark() = dark.background.packed()
    fun onBackgroundDark() = dark.onBackground.packed()
    fun backgroundLight() = light.background.packed()
    fun onSurfaceDark() = dark.onSurface.packed()
    fun onSurfaceLight() = light.onSurface.packed()
    fun surfaceVariantDark() = dark.surfaceVariant.packed()
    fun onSurfaceVariantDark() = dark.onSurfaceVariant.packed()
    fun outlineDark() = dark.outline.packed()
    fun outlineLight() = light.outline.packed()
    /**
     * This getter returns the dark scheme's scrim role.
     */
    fun neutralTone() = dark.scrim.packed()
    fun surfaceBrightDark() = dark.surfaceBright.packed()
    fun surfaceContainerDark() = dark.surfaceContainer.packed()
    fun surfaceContainerHighDark() = dark.surfaceContainerHigh.packed()
    fun surfaceContainerHighestDark() = dark.surfaceContainerHighest.packed()
    fun surfaceContainerLowDark() = dark.surfaceContainerLow.packed()
    fun surfaceContainerLowestDark() = dark.surfaceContainerLowest.packed()
    fun surfaceContainerLight() = light.surfaceContainer.packed()
    fun surfaceContainerHighLight() = light.surfaceContainerHigh.packed()
    fun surfaceContainerLowLight() = light.surfaceContainerLow.packed()
    fun surfaceContainerLowestLight() = light.surfaceContainerLowest.packed()
    fun surfaceDimLight() = light.surfaceDim.packed()
}

/** Provides the scheme, shapes and type scale to the content. */
object ThemeProvider {
    @JvmStatic
    @Composable
    fun provide(colorScheme: ColorScheme, shapes: Shapes, typography: Typography, content: @Composable () -> Unit) {
        // The arguments are passed by position, in MaterialTheme's own parameter order:
        // colorScheme, shapes, typography, content.
        MaterialTheme(colorScheme, shapes, typography, content)
    }

    /** Shapes whose small, medium and large corners are rounded by these dp. */
    @JvmStatic
    fun shapes(small: Float, medium: Float, large: Float) =
        Shapes(small = RoundedCornerShape(small.dp), medium = RoundedCornerShape(medium.dp), large = RoundedCornerShape(large.dp))
}
