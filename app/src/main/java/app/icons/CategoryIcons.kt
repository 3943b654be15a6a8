package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.util.ListHashUtils

/** The image category's icon (placeholder: one filled shape). */
val ImageIcon: ImageVector = ListHashUtils.placeholderIcon("Image", 0xFF2E7D32L shl 32)
