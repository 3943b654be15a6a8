package sizes

import androidx.compose.ui.geometry.Size

/** The size a background crop is fitted to: the drawing's size. */
fun cropSize(size: Size): Size = size
