/*
 * Draws the home tab from the view model's state and turns every tap into a HomeEvent. HomeScreen
 * chooses the loaded, error or loading view. The loaded view shows the tabs built by PageTabs and
 * the selected page's components through ComponentItem, which recurses into sections and grid
 * cells. Each grid cell owns small download states that it hands to ActionClickHandler.
 * actionClick makes any component that has an action clickable and gives it a test tag.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.asset.flow.OnActionClicked
import app.asset.flow.OnStickerDownloaded
import app.canvas.CanvasSetup
import app.components.ActionClickHandler
import app.components.Component
import app.components.GridComponent
import app.components.GridItemComponent
import app.components.ImageComponent
import app.components.SectionComponent
import app.components.ShortcutsComponent
import app.projects3.editorRoute
import app.shortcuts.ui.ShortcutList
import coil3.compose.AsyncImage
import com.elvibex.entities.Action
import com.elvibex.entities.NormalValue
import com.elvibex.entities.PresetValue
import com.elvibex.entities.ShortcutItem

/**
 * The home tab: the search bar, one tab per page (home and the shortcuts' presets) and the
 * selected page's sections; a tapped item's action goes to the view model.
 */
@Composable
fun HomeScreen(viewModel: HomeViewModel) {
    val state by viewModel.uiState.collectAsState()
    val onEvent: (HomeEvent) -> Unit = viewModel::onEvent
    Column(Modifier.fillMaxSize()) {
        // Loading, and any state other than loaded or error, shows the loading text.
        when (val templates = state.templatesState) {
            is HomeLoadedState -> {
                // The field appears only when the page defines a search bar. Its text comes from
                // state.searchQuery, so a typed character shows only after the view model writes
                // the SearchChanged result back. The hint shows while the query is null or empty.
                templates.searchBar?.let { bar ->
                    BasicTextField(
                        state.searchQuery.orEmpty(), { onEvent(SearchChanged(it)) },
                        Modifier.fillMaxWidth().padding(12.dp).clip(RoundedCornerShape(12.dp))
                            .background(MaterialTheme.colorScheme.surfaceVariant).padding(12.dp).testTag("search"),
                        decorationBox = { field -> if (state.searchQuery.isNullOrEmpty()) Text(bar.hint) else field() },
                    )
                }
                PageTabs(templates, onEvent)
                // one list per page: another page's rows did not take over this page's scroll and download states
                key(templates.selectedPage.index) { LazyColumn(Modifier.fillMaxSize()) {
                    // Pages after 0 start with null components (see uiModelMapper), so they render
                    // empty until their preset is loaded into the state.
                    items(templates.selectedPage.components.orEmpty()) { ComponentItem(it, onEvent) }
                } }
            }
            is HomeErrorState -> Column(Modifier.padding(16.dp)) {
                Text(templates.message)
                // Retry sends RefreshHome, which makes the view model fetch the home page again.
                TextButton({ onEvent(RefreshHome) }) { Text("Retry") }
            }
            else -> Text("Loading…", Modifier.padding(16.dp))
        }
    }
}

/** The home page's tab followed by one tab per shortcut (its preset page): the shortcuts panel's tab row. */
@Composable
private fun PageTabs(state: HomeLoadedState, onEvent: (HomeEvent) -> Unit) {
    // Tabs are drawn only when at least one shortcut page exists besides the home page.
    if (state.pages.size < 2) return
    val shortcuts = (state.shortcutsComponent?.items as List<*>?).orEmpty().filterIsInstance<ShortcutItem>()
    // Home takes index 0 and at most pages.size - 1 shortcuts follow, so tab i maps to pages[i].
    // With 3 pages and 5 shortcuts, the row is Home plus the first 2 shortcuts.
    val tabs = arrayListOf(ShortcutItem(title = "Home")).apply { addAll(shortcuts.take(state.pages.size - 1)) }
    // The tapped tab's index picks the page passed to PageSelected.
    ShortcutList(tabs, state.selectedPage.index) { onEvent(PageSelected(state.pages[it], false)) }
}

/** One component of a page; a section shows its header's title, body and call to action. */
@Composable
internal fun ComponentItem(component: Component, onEvent: (HomeEvent) -> Unit) {
    // Component kinds not listed here draw nothing.
    when (component) {
        is SectionComponent -> Column(Modifier.padding(vertical = 8.dp)) {
            component.header.title?.let { Text(it, Modifier.padding(horizontal = 12.dp), style = MaterialTheme.typography.titleMedium) }
            component.header.body?.let { Text(it, Modifier.padding(horizontal = 12.dp), style = MaterialTheme.typography.bodySmall) }
            // The call to action is drawn in the primary colour and runs its own action when
            // tapped.
            component.header.cta?.let { Text(it.title, Modifier.padding(horizontal = 12.dp).actionClick(it.action, onEvent), MaterialTheme.colorScheme.primary) }
            // Child components go back through ComponentItem, so sections may nest sections and
            // grids.
            component.components.forEach { ComponentItem(it, onEvent) }
        }
        is GridComponent -> Row(
            Modifier.fillMaxWidth().height(component.height.coerceAtLeast(component.minItemWidth).dp)
                .horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp)
                // the block's height holds the layout's vertical insets (PresetLayoutBuilder): the cells get the rest
                .padding(top = ((component.inset?.getOrNull(1) as? Int) ?: 0).dp, bottom = ((component.inset?.getOrNull(3) as? Int) ?: 0).dp),
            horizontalArrangement = Arrangement.spacedBy(component.lineSpacing.dp),
        ) {
            // Only GridItemComponent children become cells. Each cell fills the row's height,
            // which is the larger of height and minItemWidth, minus the top and bottom insets. For
            // example, height 100 with minItemWidth 120 gives 120 dp.
            component.children.filterIsInstance<GridItemComponent>().forEach { GridItem(it, onEvent) }
        }
        is ShortcutsComponent -> LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Entries that are not ShortcutItem are skipped, and a null title shows as empty text.
            items((component.items as List<*>).filterIsInstance<ShortcutItem>()) { item ->
                Text(item.title.orEmpty(), Modifier.padding(8.dp).actionClick(item.action, onEvent))
            }
        }
        is ImageComponent -> AsyncImage(component.url, null, Modifier.fillMaxSize())
    }
}

/**
 * A grid cell: its image at the item's aspect; a tap runs the item's action through ActionClickHandler,
 * whose StateUpdateHandler (kind 0) shows the download's progress and hands on a downloaded asset.
 */
@Composable
private fun GridItem(item: GridItemComponent, onEvent: (HomeEvent) -> Unit) {
    // Remembered per cell so they survive recomposition. Both are handed to ActionClickHandler,
    // and the progress label below reads them.
    val downloading = remember { mutableStateOf<Any?>(false) }
    val progress = remember { mutableStateOf<Any?>(0) }
    // Rebuilt only when the item or the event sink changes, and it keeps the same two state
    // holders.
    val click = remember(item, onEvent) { ActionClickHandler(item, assetEvents(onEvent), downloading, progress) }
    // The row sets the cell's height and aspectRatio derives its width. A tap runs the handler
    // instead of actionClick's default PresetActionClicked, but only when the asset has an action.
    Box(
        Modifier.fillMaxHeight().aspectRatio(item.asset.aspect).clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant).actionClick(item.asset.action, onEvent) { click.invoke() },
    ) {
        // Content entries that are not Components are skipped, and an image child fills the cell.
        item.content.filterIsInstance<Component>().forEach { ComponentItem(it, onEvent) }
        // Shown only while downloading holds exactly true, for example "45%".
        if (downloading.value == true) Text("${progress.value}%", Modifier.padding(4.dp), style = MaterialTheme.typography.labelSmall)
        // A null premium flag counts as free.
        if (item.asset.action?.premium == true) {
            Text("PRO", Modifier.padding(4.dp), style = MaterialTheme.typography.labelSmall, overflow = TextOverflow.Clip)
        }
    }
}

/**
 * The grid item's event sink: a tap is the view model's PresetActionClicked; a downloaded asset
 * (use_asset, OnStickerDownloaded) opens the editor on a new blank canvas with it as a sticker layer.
 */
internal fun assetEvents(onEvent: (HomeEvent) -> Unit): (Any?) -> Unit = {
    when (it) {
        is OnActionClicked -> onEvent(PresetActionClicked(it))
        is OnStickerDownloaded -> onEvent(ActionLambda(editorRoute(CanvasSetup(sticker = it))))
    }
}

/** Clickable when there is an action; tagged with the action's target and id for finders. */
private fun Modifier.actionClick(
    action: Action?, onEvent: (HomeEvent) -> Unit,
    onClick: () -> Unit = { onEvent(PresetActionClicked(OnActionClicked(action!!) {})) },
): Modifier {
    // Without an action the modifier is returned unchanged, with no click handler and no tag.
    action ?: return this
    // Any other value type is tagged with an empty id.
    val id = when (val value = action.value) {
        is PresetValue -> value.id
        is NormalValue -> value.id
        else -> ""
    }
    // The tag reads target:id with the enum name lowercased, for example preset:abc or
    // use_asset:42. A null target gives null:<id>.
    return testTag("${action.target?.name?.lowercase()}:$id")
        .clickable(onClick = onClick)
}
