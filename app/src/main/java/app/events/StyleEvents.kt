package app.events

import app.editor.event.ObjectChangeEvent
import app.model.StrokeModel

/** The selected layer's stroke from the stroke sheet: its colour, status and width. */
data class StrokeModelChanged(val strokeModel: StrokeModel) : ObjectChangeEvent

/** The text background sheet's clear: the selected text layer's background becomes transparent. */
object BackgroundCleared : ObjectChangeEvent
