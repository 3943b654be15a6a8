/*
 * Immutable preset text field: hint, current field value, optional title and its visibility flag.
 */
package app.components

import androidx.compose.ui.text.input.TextFieldValue

data class PresetComponent(
    val hint: String,
    val value: TextFieldValue,
    val title: String?,
    val showTitle: Boolean
) : Component()
