package layers2

import androidx.compose.ui.geometry.Size

/** The size a layer is scaled to (from its current render size), and whether it is saved afterwards. */
data class ScaleOptions(val size: Size, val save: Boolean)
