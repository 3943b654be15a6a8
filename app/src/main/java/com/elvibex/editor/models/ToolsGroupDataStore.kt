/*
 * Chooses the toolbar items for the selected layer by its kind; stickers are image layers flagged
 * isSticker and get their own list.
 */
package com.elvibex.editor.models

import app.editor2.BackgroundCategory
import app.editor2.EditElementsIcon
import app.editor2.ImageTool
import app.editor2.TextTool
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import app.layer.Layer2
import app.layer.TextLayer2
import app.toolbar.ToolOption

/** The tool options shown for a selected layer of each kind: the toolbar categories' items. */
class ToolsGroupDataStore {
    /**
     * Read on each access, never stored.
     */
    val textTools: List<ToolOption> get() = TextTool.INSTANCE.items
    val imageTools: List<ToolOption> get() = ImageTool.items
    val stickerTools: List<ToolOption> get() = EditElementsIcon.editElements.items

    /**
     * Exhaustive over Layer2's kinds, so a new kind must be added here before the code compiles.
     */
    fun toolsFor(layer: Layer2): List<ToolOption> = when (layer) {
        is TextLayer2 -> textTools
        is ImageLayer2 -> if (layer.isSticker) stickerTools else imageTools
        is BackgroundLayer2 -> BackgroundCategory.INSTANCE.items
    }
}
