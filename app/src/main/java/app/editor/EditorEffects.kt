package app.editor

import app.editor.event.EditorEvent2

/** Emitted before a tool sheet opens, so the screen drops the keyboard and collects the sheet. */
object IntentCollector : EditorEvent2

/** What takes the editor's events (EditorViewModel.dispatchEvent); it declares no members of its own. */
interface EditorEventHandler
