/*
 * Carries the entered text, an optional target TextLayer2 and its Compose TextStyle.
 */
package app.editor.event

import androidx.compose.ui.text.TextStyle
import app.layer.TextLayer2

data class WritingTextAdded(val text: String, val textLayer: TextLayer2?, val textStyle: TextStyle) :
    EditorEvent
