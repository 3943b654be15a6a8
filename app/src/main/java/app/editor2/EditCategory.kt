package app.editor2

import androidx.compose.ui.graphics.vector.ImageVector
import app.toolbar.ToolOption

/** A category of the editor's bottom bar (background, canvas size, image, text, layers): a tool definition. */
abstract class EditCategory(icon: ImageVector, title: String, options: List<ToolOption>) :
    ToolDefinition(icon, title, options)
