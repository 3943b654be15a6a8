package app.common

import androidx.compose.ui.graphics.vector.ImageVector
import app.util.ListHashUtils

/** The pro badge's icon; the first commit has no art for it, so it is the placeholder square in amber. */
val PremiumIcon: ImageVector by lazy { ListHashUtils.placeholderIcon("Premium", 0xFFFFB300L shl 32) }
