package app.action

/** The one-off effects the editor's view model emits on its event flow (EditorEvent2). */
typealias ColorValue2 = app.editor.event.EditorEvent2

/** Open the layers list panel. */
object OpenLayersPanel : ColorValue2

/** The editor is done: the screen leaves. */
object CloseEditor : ColorValue2
