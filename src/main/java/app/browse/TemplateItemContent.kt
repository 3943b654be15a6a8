/*
 * Draws one cell of a lazy layout. It casts the item at the given index to the model that type
 * names and passes it, with onItemClick, to that model's composable. The type must match what
 * items actually holds, or the as cast throws ClassCastException. TemplateListBuilder builds one
 * of these for each cell.
 */
package app.browse

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.crop.CropPresetGroup
import app.settings.SettingsGroup
import app.template.Template
import app.ui.common.SettingsSection
import com.elvibex.entities.Icon

/**
 * items is read only by index, so every index passed to invoke must lie in 0 until items.size.
 */
internal class TemplateItemContent(
    private val type: Type,
    private val items: List<*>,
    private val onItemClick: (Any) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        when(type) {

            // Template cells leave layout and click handling entirely to TemplateCard.
            Type.Template -> {
                TemplateCard(
                    item = items[index] as Template,
                    onClick = onItemClick
                )
            }

            Type.Category -> {
                val category = items[index] as TemplateCategory
                // isSelected switches both the container and the content colour, and the card is
                // clipped to corners rounded by 8 percent.
                Card(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .clip(RoundedCornerShape(8)),
                    colors = CardDefaults.cardColors(
                        containerColor = if (category.isSelected) Color(255, 238, 240, 255)
                        else Color(0xFFFAFAFA),
                        contentColor = if (category.isSelected) Color(252, 89, 119, 255)
                        else Color.Black
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    CategoryView(
                        item = category,
                        onItemClick = onItemClick
                    )
                }
            }

            Type.CropPresetGroup -> {
                val group = items[index] as CropPresetGroup
                // empty groups are not shown
                if (group.presets.isNotEmpty()) {
                    CropPresetSection(group, onItemClick)
                }
            }

            Type.SettingsGroup -> {
                // The lambda forwards each clicked settings item unchanged to onItemClick.
                SettingsSection(items[index] as SettingsGroup) { item ->
                    onItemClick(item)
                }
            }

            Type.Icon -> {
                // The third argument is true for every icon from index 6 on: false for index 5 and
                // true for index 6.
                IconItem(items[index] as Icon, index, index >= 6, onItemClick)
            }

        }
    }

    /**
     * Chooses which model items holds, and so which cast and composable invoke uses.
     */
    sealed class Type {
        data object Template: Type()
        data object Category: Type()
        data object CropPresetGroup: Type()
        data object SettingsGroup: Type()
        data object Icon: Type()
    }
}
