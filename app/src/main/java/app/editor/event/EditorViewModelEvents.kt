package app.editor.event

import app.editor2.ColorValue2
import app.editor2.ToolDefinition
import app.editor3.ErrorDialogState
import app.toolbar.ToolOption

/*
 * The events EditorViewModel.dispatchEvent takes under its own names. Where the event set of
 * app/editor/event holds the same thing, the name is that class (members read through the
 * properties in app/editor/EditorViewModelSupport.kt); the others are written from the view
 * model's branches.
 */

/** The canvas container was measured: InitializeEditor's packed container size. */
typealias CanvasMeasured = InitializeEditor

/** A tap on the canvas: CanvasTapped, which is both the event and the selection it carries. */
typealias CanvasSelected = CanvasTapped
typealias CanvasSelection = CanvasTapped

/** Text typed in the writing view, for a new layer or the given one. */
typealias TextEntered = WritingTextAdded

/** A picked image file: MediaFileSelected, the layer the picker was opened for as its source. */
typealias ImagePicked = MediaFileSelected

typealias ReplacePlaceholder = PlaceholderTapped

/** The export kinds (gallery, clipboard, widget, share image, share project). */
typealias ExportRequested = ExportAction

/** A gesture over the selected layer. */
typealias LayerTransformed = GestureChange

/** The sheets' edits (opacity, blend mode, canvas size, text style, ...): the EditorEvent2 kinds. */
typealias SheetAction = EditorEvent2

/** Back inside a nested sheet. */
object SheetBack : EditorEvent2

object BackPressed : EditorEvent
object CanvasReady : EditorEvent
object DismissDialog : EditorEvent
object DismissSelection : EditorEvent
object DuplicateSelected : EditorEvent
object RefreshRequested : EditorEvent
object RemoveSelected : EditorEvent
object ResetImageLayer : EditorEvent
object StopTextEditing : EditorEvent

data class BottomOptionClicked(val option: ToolDefinition) : EditorEvent
data class ToolClicked(val tool: ToolOption) : EditorEvent
data class UseTemplate(val templateId: String) : EditorEvent
data class ShowDialog(val dialog: ErrorDialogState?) : EditorEvent
data class OpenColorPicker(val color: ColorValue2?, val target: String?) : EditorEvent
data class SelectPanel(val panel: String?) : EditorEvent

/** Share the project to a target app, or (without a target) the file at path. */
data class Share(val target: String?, val path: String) : EditorEvent
