/*
 * Checks the editor's toolbar categories and their options: labels and icons come from resources,
 * option counts and orders are fixed, and every option of every category has an icon and a
 * non-empty label.
 */
package app.toolbar

import app.editor2.BackgroundCategory
import app.editor2.CanvasSizeCategory
import app.editor2.EditElementsIcon
import app.editor2.ImageTool
import app.editor2.TextTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.After
import org.koin.core.context.stopKoin

@RunWith(RobolectricTestRunner::class)
class ToolbarCategoriesTest {
    /**
     * Koin is stopped after each test so the next test's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun categoriesListTheirOptionsWithResourceTitlesAndIcons() {
        assertEquals("Edit background", BackgroundCategory.INSTANCE.label)
        assertEquals(listOf(BackgroundOption.INSTANCE), BackgroundCategory.INSTANCE.items)
        assertEquals(listOf(CanvasSizeOption.INSTANCE), CanvasSizeCategory.INSTANCE.items)
        assertNotNull(CanvasSizeCategory.INSTANCE.icon)
        assertEquals("Image", ImageTool.toString())
        assertEquals(12, ImageTool.items.size)
        // Only the first six of the image tool's twelve options are pinned in order.
        assertEquals(listOf("add", "remove", "transform", "crop", "mask", "filter"), ImageTool.items.take(6).map { it.key })
        assertEquals(15, TextTool.INSTANCE.items.size)
        assertNotNull(TextTool.INSTANCE.icon)
        val elements = EditElementsIcon.editElements
        assertEquals(11, elements.items.size)
        assertEquals("convertToImage", elements.items.last().key)
        assertNotNull(elements.icon)
        // Covers every option of the five categories, 1 + 1 + 12 + 15 + 11 = 40 in all.
        for (option in BackgroundCategory.INSTANCE.items + CanvasSizeCategory.INSTANCE.items + ImageTool.items + TextTool.INSTANCE.items + elements.items) {
            assertNotNull(option.icon)
            assert(option.label.isNotEmpty())
        }
        // The background option shares its category's label.
        assertEquals(BackgroundCategory.INSTANCE.label, BackgroundOption.INSTANCE.label)
        // Mask 16 lacks bit 4, so the fill entry keeps its alt label.
        assertEquals("Color", FillOption.INSTANCE.label)
        assertEquals("Fill image", FillOption.INSTANCE.altLabel)
    }
}
