package app.editor3

/**
 * Held in an app-wide state that starts as EditorSettings("", false, true) (ResourceProvider,
 * index 3); that constructor call is its only use, so the field names are read from the values.
 */
data class EditorSettings(
    val text: String,
    val isActive: Boolean,
    val isEnabled: Boolean
)
