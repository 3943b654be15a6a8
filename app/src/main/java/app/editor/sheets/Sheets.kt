package app.editor.sheets

import app.toolbar.CanvasSizeOption
import com.elvibex.editor.models.BottomSheetType

/** Sheets that take the canvas' taps: the layers list and the filters. */
fun BottomSheetType.blocksCanvasTaps(): Boolean =
    this is BottomSheetType.LayersList || this is BottomSheetType.Filters

/** A tool's form opened from the tools group steps back to it. */
fun BottomSheetType.hasParentSheet(): Boolean =
    this is BottomSheetType.Form && tool != CanvasSizeOption.INSTANCE

/** A sheet showing one tool of the selected layer. */
fun BottomSheetType.isToolSheet(): Boolean = this is BottomSheetType.Form || this is BottomSheetType.Filters
