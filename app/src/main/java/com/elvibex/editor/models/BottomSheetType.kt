/*
 * The sealed set lets a when over the sheet cover every case.
 */
package com.elvibex.editor.models

import app.toolbar.ToolOption

/** The editor's bottom sheet: hidden, the tools group, the layers list, the filters, or a tool's form. */
sealed class BottomSheetType {
    data object Hidden : BottomSheetType()
    data object ToolsGroup : BottomSheetType()
    data object LayersList : BottomSheetType()
    data object Filters : BottomSheetType()
    /**
     * Data class equality: two forms for equal tools are the same sheet.
     */
    data class Form(val tool: ToolOption) : BottomSheetType()
}
