/*
 * Tests decoding the server's response models from literal JSON under Robolectric: preset pages,
 * template pages, font data and mask and effect assets. Actions are also encoded through
 * ActionValueSerializer. The preset test covers filtering done while decoding. Items the app
 * cannot show are dropped from their grid, while an unknown section type leaves a null in its
 * slot, so indices into the item list still match the JSON. The grid, layout and item() helpers
 * build the repeated parts of the preset JSON.
 */
package com.elvibex.entities

import android.app.Application
import com.elvibex.entities.serializer.preset.ActionValueSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponsesJsonTest {
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * One grid layout serves both compact and regular, since the tests only check items.
     */
    private val grid = """{"cols":2,"rows":1,"min_item_width":90.0,"line_spacing":4.0,"max_block_height":300.0,"overflow":0.2,"inset":[8,8]}"""
    private val layout = """{"compact":$grid,"regular":$grid}"""
    /**
     * Every item shares its aspect, rowspan and image; only the action JSON varies.
     */
    private fun item(action: String) =
        """{"aspect":1.0,"rowspan":1,"image":{"dir":"https://cdn/","srcset":["org.png 1x"]},"action":$action}"""

    @Test fun presetPageIsParsedWithEveryItemTypeAndAction() {
        val text = """{"meta":{"preset":{"id":"home","uses_blur_bg":true}},"content":[{"id":"c1","title":"Start","items":[
          {"type":"grid","id":"g","layout":$layout,"items":[
            ${item("""{"target":"preset","premium":"TRUE","value":{"id":"p1","title":"More"}}""")},
            ${item("""{"target":"download_template","value":{"id":"t1","download_link":"https://cdn/t1.zip"}}""")},
            ${item("""{"target":"download_template","value":{"id":"t2","preview":"v.mp4"}}""")}]},
          {"type":"asset-grid","id":"a","layout":$layout,"items":[
            ${item("""{"target":"use_asset","value":{"id":"s1","file":{"dir":"https://cdn/","srcset":["org.svg 1x"]}}}""")},
            ${item("""{"target":"use_asset","value":{"id":"s2","file":{"dir":"https://cdn/","srcset":["org.mp4 1x"]}}}""")}]},
          {"type":"shortcuts","size_class":"small","items":[
            {"type":"shortcut_item","title":"Templates","action":{"target":"templates","value":{"title":"All","filter":{"categories":[{"id":"1","name":"Sale"}]}}}},
            {"type":"shortcut_item","title":"New","action":{"target":"create_design","value":{"aspect":1.5}}}]},
          {"type":"carousel","id":"x"}]}]}"""
        val page = json.decodeFromString(PresetResponse.serializer(), text)
        // The snake-case key uses_blur_bg maps to usesBlurBg.
        assertEquals(true, page.meta?.preset?.usesBlurBg)
        val items = page.content.single().items!!
        // Section order follows the JSON: grid, asset-grid, shortcuts, carousel.
        val gridItems = (items[0] as GridPresetType).items
        // the download item with a video preview is dropped
        assertEquals(2, gridItems.size)
        // A premium value given as the string "TRUE" is read as the boolean true.
        assertEquals(Action(true, Target.PRESET, PresetValue("p1", "More")), gridItems[0]!!.action)
        // download_link maps to downloadLink, and the other NormalValue fields keep their
        // defaults.
        assertEquals(NormalValue("t1", downloadLink = "https://cdn/t1.zip"), gridItems[1]!!.action!!.value)
        // only png, jpg and svg assets stay
        assertEquals(listOf("s1"), (items[1] as AssetGridPresetType).items.map { (it.action!!.value as NormalValue).id })
        val shortcuts = (items[2] as ShortcutsType).items!!
        assertEquals(Target.TEMPLATES, shortcuts[0].action!!.target)
        // A templates shortcut carries a TemplateValue whose filter holds the category list.
        assertEquals("Sale", (shortcuts[0].action!!.value as TemplateValue).templateFilter.categories[0].name)
        // With no premium key the action's premium is null, and the JSON aspect 1.5 becomes a
        // Float.
        assertEquals(Action(null, Target.CREATE_DESIGN, CreateDesignValue(aspect = 1.5f)), shortcuts[1].action)
        // an unknown preset type stays in place as null
        assertNull(items[3])
    }

    @Test fun actionsAreWrittenFlatExceptTemplates() {
        val action = Action(false, Target.USE_ASSET, NormalValue("s1", ext = "png"))
        // the value's fields go beside target and premium, not under "value"
        assertEquals("""{"id":"s1","ext":"png","target":"use_asset","premium":false}""", json.encodeToString(ActionValueSerializer, action))
        // Template actions cannot be written flat, so encoding one throws.
        val templates = Action(null, Target.TEMPLATES, TemplateValue("All", TemplateFilter(listOf())))
        assertThrows(SerializationException::class.java) { json.encodeToString(ActionValueSerializer, templates) }
        // A preset item with an id but no type is refused outright, unlike an unknown type, which
        // becomes null.
        assertThrows(SerializationException::class.java) { json.decodeFromString(PresetResponse.serializer(), """{"content":[{"items":[{"id":"g"}]}]}""") }
    }

    @Test fun templatesPageIsParsed() {
        val text = """{"data":[{"id":"t1","type":"image","aspect":0.8,"download_link":"https://cdn/t1.zip","plus":true}],
          "total":41,"per_page":20,"count":1,"current_page":1,"total_pages":3,"display_options":{"min_col_count":2}}"""
        val page = json.decodeFromString(TemplateResponse.serializer(), text)
        // The data array is read into templates; keys absent from the JSON take the defaults used
        // in the expected value.
        assertEquals(TemplateDetailsResponse("t1", "image", aspect = 0.8f, downloadLink = "https://cdn/t1.zip", plus = true), page.templates!!.single())
        // total_pages maps to totalPages; 41 items at 20 per page give the 3 stated in the JSON.
        assertEquals(3, page.totalPages)
        // min_col_count inside display_options maps to minColumnsCount.
        assertEquals(2, page.displayOptions?.minColumnsCount)
    }

    @Test fun fontsDesignDataIsParsed() {
        val text = """{"fonts":{"fonts":[{"id":1,"title":"Sans","subGroups":[{"id":2,"title":"Regular","fonts":[
          {"is_premium":true,"postscript":"Sans-Bold","id":7,"thumb":"https://cdn/7.png","full_name":"Sans Bold","save_name":"sans_bold.ttf","url":"https://cdn/7.ttf"}]}]}]}}"""
        // Fonts are nested three deep: groups, then subGroups, then font families.
        val family = json.decodeFromString(FontsData.serializer(), text).fonts.fonts.single().subGroups.single().fonts.single()
        // is_premium, postscript, full_name and save_name land in the family; the two false
        // arguments stand for fields absent from the JSON.
        assertEquals(FontFamily(true, "Sans-Bold", false, 7, false, "https://cdn/7.png", "Sans Bold", "sans_bold.ttf", "https://cdn/7.ttf"), family)
    }

    @Test fun masksAndEffectsAssetsAreParsed() {
        val asset = """{"id":"m1","aspect":1.0,"categoryId":"shapes","ext":"png","file":{"dir":"https://cdn/m1/","srcset":["org.png 1x","lg.png 2x"]},"plus":true,"type":"mask"}"""
        val text = """{"cached":1,"cacheCursor":"c9","masks":{"data":[{"id":"shapes","name":"Shapes","new":false,"row":1,"assets":[$asset]}]},"effects":{"data":[]}}"""
        val data = json.decodeFromString(AssetsData.serializer(), text)
        val mask = data.masks.data.single().assets.single()
        assertEquals("https://cdn/m1/org.png", mask.file.orgFileUrl)
        assertEquals(true, mask.plus)
        // An empty data list decodes to an empty list, not to null.
        assertEquals(0, data.effects.data.size)
    }
}
