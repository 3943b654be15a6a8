package app.editor.event

/** The root of the editor's events, which EditorViewModel.dispatchEvent and EditorEventHandler2 take. */
interface EditorEvent
