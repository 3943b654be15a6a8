/*
 * Builds the filter picker from FilterCatalog's sections and draws it. filterGroups turns each
 * catalogue section into a FilterGroup with a looked-up title. FiltersCarousel shows the group
 * titles as a tab row over the open group's tiles, and FilterTile draws a single tile. Each tile's
 * thumbnail comes from running its filter over the source bitmap in a coroutine of its own. Every
 * tap is reported through onEvent as an OnFilterSelected, and the carousel itself keeps only which
 * group is open.
 */
package app.support2

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor.event.OnFilterSelected
import app.filter.FilterProcessor
import app.filter2.FilterCatalog
import app.filter3.Filter
import app.filter3.FilterGroup
import app.image.ResourceLookup
import app.model.Filter2
import fallback.OriginalImageLambda
import filters.ApplyFilterLambda
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** FilterCatalog's sections as the carousel shows them: titled groups of filters with their pro flags. */
fun filterGroups(): List<FilterGroup> = FilterCatalog.sections.map { section ->
    FilterGroup(section.apiType, ResourceLookup.getStringResource(section.titleKey),
        section.presets.map { Filter(it.resourceName, it.jsonName, it.isPro) })
}

/**
 * The editor's filters sheet, written from its caller (the tool sheet's FiltersOption): section
 * titles, then the chosen section's filters as thumbnails of [sourceBitmap] filtered by each lookup,
 * pro ones marked, after a "none" tile. A pick sends OnFilterSelected at full intensity; none sends
 * OnFilterSelected(null).
 */
@Composable
fun FiltersCarousel(
    sourceBitmap: ImageBitmap,
    strings: List<FilterGroup>,
    activeFilterId: String?,
    contextProvider: FilterProcessor,
    onEvent: (Any) -> Unit,
) {
    // Saved with rememberSaveable, so the open section survives activity recreation; it starts on
    // the first group.
    var sectionIndex by rememberSaveable { mutableIntStateOf(0) }
    // strings must hold at least one group, since index 0 is read on the first composition.
    val section = strings[sectionIndex]
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // A title tap only changes sectionIndex; the recomposition that follows swaps the
            // second row to that group and moves the bold weight.
            items(strings.size) { index ->
                Text(strings[index].name, Modifier.clickable { sectionIndex = index },
                    fontWeight = if (index == sectionIndex) FontWeight.Bold else FontWeight.Normal)
            }
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                // The "none" tile shows the untouched source bitmap and is framed only while no
                // filter id is active.
                FilterTile(ResourceLookup.getStringResource("filters_none"), sourceBitmap, false, activeFilterId == null) {
                    onEvent(OnFilterSelected(null))
                }
            }
            // Tiles are keyed by resource name so each thumbnail's produced state stays with its
            // filter when the row changes. LazyRow rejects duplicate keys, so resource names
            // within one section must differ.
            items(section.items, key = { it.resourceName }) { filter ->
                val thumbnail by produceState(sourceBitmap, filter.resourceName) {
                    // The thumbnail starts as the source bitmap and is replaced once the filter
                    // flow emits. first() takes that first bitmap and cancels the flow, and a
                    // failure is handed to OriginalImageLambda with the source bitmap. Only the
                    // resource name keys the producer, so a new filter reruns it.
                    value = flow(ApplyFilterLambda(sourceBitmap, 1f, contextProvider, filter.resourceName, null))
                        .catch(OriginalImageLambda(sourceBitmap, null, 3)).first()
                }
                // The event carries the open section's id, so a filter is reported with whichever
                // group is currently shown.
                FilterTile(filter.jsonName, thumbnail, filter.premium, filter.resourceName == activeFilterId) {
                    onEvent(OnFilterSelected(Filter2(section.id, filter.resourceName, 1f, filter.premium)))
                }
            }
        }
    }
}

@Composable
private fun FilterTile(label: String, image: ImageBitmap, pro: Boolean, selected: Boolean, onClick: () -> Unit) {
    // Unselected tiles get no border but the same 64 dp size, so selecting a tile doesn't shift
    // the row.
    val frame = if (selected) Modifier.border(2.dp, MaterialTheme.colorScheme.primary) else Modifier
    Column(Modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(frame.size(64.dp)) {
            Image(image, label, Modifier.size(64.dp))
            // Drawn after the image inside the Box, so the pro mark sits over the thumbnail's
            // top-end corner.
            if (pro) Text(ResourceLookup.getStringResource("pro_mark"), Modifier.align(Alignment.TopEnd).padding(2.dp), fontSize = 9.sp)
        }
        Text(label, fontSize = 11.sp)
    }
}
