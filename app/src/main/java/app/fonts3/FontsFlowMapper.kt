/*
 * Turns catalogue groups into the fonts panel's group, subgroup and font models in one nested
 * pass. It keeps the catalogue's order and marks each font as downloaded by checking the disk.
 */
package app.fonts3

import app.fonts.FontsCatalogGroup
import app.fonts.Identifiable
import app.image.ResourceLookup
import com.elvibex.entities.FontIndex
import font.model.FontGroupModel
import font.model.FontModel
import font.model.FontSubGroupModel
import java.io.File

/** Maps the catalogue's groups to the fonts panel's models; a font is downloaded when its file is in filesDir/fonts. */
class FontsFlowMapper {
    fun map(groups: List<Identifiable>): List<FontGroupModel> {
        // Resolved once per call. Each font's file is then looked up as fonts/<saveName> under the
        // app's files directory, so a font downloaded since the last call shows as downloaded on
        // the next one.
        val fontsDir = File(ResourceLookup.getApplication().filesDir, "fonts")
        // Entries that are not FontsCatalogGroup are dropped. Each font's FontIndex pairs the ids
        // of its group and its subgroup.
        return groups.filterIsInstance<FontsCatalogGroup>().map { (group) ->
            FontGroupModel(group.id, group.title, group.subGroups.map { sub ->
                FontSubGroupModel(sub.id, sub.title, sub.fonts.map { font ->
                    FontModel(
                        id = font.id, index = FontIndex(group.id, sub.id), saveName = font.saveName,
                        postscript = font.postscript, fullName = font.fullName, isPremium = font.isPremium,
                        url = font.url, thumbUrl = font.thumb, isNew = font.new, colored = font.colored,
                        isDownloaded = File(fontsDir, font.saveName).exists(),
                    )
                })
            })
        }
    }
}
