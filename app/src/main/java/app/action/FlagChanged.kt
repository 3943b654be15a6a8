package app.action

import app.editor.event.EditorEvent2

/** The editor flag SetLoadingFlag clears and SetNonEmptyFlag sets while a text is non-empty. */
data class FlagChanged(val value: Boolean) : EditorEvent2
