/*
 * Draws the sticker picker from a StickerViewModel. The panel collects the view model's state and
 * renders a search field over either the search results or the sticker list, while two effects
 * forward search results and channel events to onEvent. Typing sends OnSearch to the view model.
 * Tapping an icon sends OnDownloadClicked, whose callback writes the icon's DownloadState into a
 * map the panel keeps; Tile reads that map to show a spinner or an error. Tapping a sticker sends
 * OnActionClicked with its action.
 */
package app.support2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.asset.flow.DownloadState
import app.asset.flow.ErrorState
import app.asset.flow.ImageSource
import app.asset.flow.LoadingState
import app.asset.flow.OnActionClicked
import app.asset.flow.OnSearch
import app.asset.flow.SrcsetResolver
import app.state.CollectSearchResultsLambda
import app.state.LoadedState
import app.state.LoadedState2
import app.state.OnDownloadClicked
import app.state.PremiumBadgeContent
import app.state.SearchErrorState
import app.state.StickerErrorState
import app.state.StickerScreenEvent
import app.state.StickerViewModel
import coil3.compose.AsyncImage
import com.elvibex.entities.AssetGridPresetType
import com.elvibex.entities.Icon
import com.elvibex.entities.NormalValue

/**
 * The stickers panel, at most [maxHeightDp] high: a search box over the sticker list (or, while a
 * query is typed, the found icons), a pro badge on premium stickers, a spinner or the error on a
 * tapped icon while it downloads. [onEvent] gets each downloaded file (OnStickerFileDownloaded)
 * and the view model's navigation (a tapped sticker's Action, the paywall's ShowEvent).
 */
@Composable
fun StickersPanel(maxHeightDp: Float, viewModel: StickerViewModel, onEvent: (Any?) -> Unit) {
    // Each new state from the view model's flow recomposes the panel.
    val state by viewModel.stateFlow.collectAsState()
    // Keyed on the view model, so the collector runs while the panel is shown and restarts only if
    // a different view model is passed in.
    LaunchedEffect(viewModel) { CollectSearchResultsLambda(viewModel, onEvent).invoke() }
    // Iterating the channel suspends between events and hands each received event to onEvent in
    // order; the loop ends when the channel is closed or the panel leaves composition.
    LaunchedEffect(viewModel) { for (event in viewModel.eventChannel) onEvent(event) }
    // the box shows the view model's query (its results stay shown when the panel comes back)
    var query by remember { mutableStateOf(viewModel.typedQuery) }
    // Download states by icon id, filled by the OnDownloadClicked callback below. Being a state
    // map, each new entry recomposes the tile that reads it. It is forgotten once the panel leaves
    // composition.
    val downloads = remember { mutableStateMapOf<String, DownloadState>() }
    Column(Modifier.fillMaxWidth().heightIn(max = maxHeightDp.dp)) {
        // Every keystroke updates the box and sends one OnSearch with the whole new text.
        BasicTextField(
            query, { query = it; viewModel.onEvent(StickerScreenEvent(OnSearch(it))) },
            Modifier.fillMaxWidth().padding(12.dp).clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant).padding(12.dp).testTag("sticker-search"),
        )
        val search = state.searchStickersState
        val list = state.stickerState
        // Branches are tried in order. With showSearch on but the search neither failed nor
        // loaded, the sticker branches still apply: for example, while a search is pending, a
        // loaded sticker list stays shown.
        when {
            state.showSearch && search is SearchErrorState -> Text(search.error.message.orEmpty(), Modifier.padding(16.dp))
            state.showSearch && search is LoadedState -> LazyVerticalGrid(GridCells.Adaptive(72.dp)) {
                // Only Icon entries are shown; anything else in iconsList is dropped.
                items(search.iconsList.filterIsInstance<Icon>()) { icon ->
                    val id = icon.id.orEmpty()
                    // A missing id becomes the empty string, so icons without an id share one
                    // entry in downloads and the tag "icon:".
                    Tile("icon:$id", icon.thumbnailUrl, false, downloads[id]) {
                        // The callback can fire more than once; each DownloadState it receives
                        // overwrites the icon's entry, which switches the tile's spinner or error.
                        viewModel.onEvent(OnDownloadClicked(icon, false) { downloads[id] = it })
                    }
                }
            }
            list is LoadedState2 -> LazyVerticalGrid(GridCells.Adaptive(72.dp)) {
                // The items of every AssetGridPresetType component are flattened into one grid;
                // other component kinds are skipped.
                items(list.uiComponents.filterIsInstance<AssetGridPresetType>().flatMap { it.items }) { item ->
                    val action = item.action
                    // The tag holds the action's NormalValue id, or "null" when the action or that
                    // value is missing. The badge shows only when premium is exactly true. Sticker
                    // tiles get no download state, so they never show a spinner.
                    Tile("sticker:${(action?.value as? NormalValue)?.id}", SrcsetResolver(7, item.image).getSrcsetUrl(ImageSource.HIGH), action?.premium == true, null) {
                        // A sticker without an action ignores taps.
                        if (action != null) viewModel.onEvent(StickerScreenEvent(OnActionClicked(action) {}))
                    }
                }
            }
            // A null error message shows as empty text.
            list is StickerErrorState -> Text(list.error.message.orEmpty(), Modifier.padding(16.dp))
            else -> Text("Loading…", Modifier.padding(16.dp))
        }
    }
}

/** A sticker's or icon's tile: its image, the pro badge, and its download's spinner or error. */
@Composable
private fun Tile(tag: String, url: String?, premium: Boolean, download: DownloadState?, onClick: () -> Unit) {
    // Clipping comes before the background and the click, so both the fill and the touch ripple
    // keep the rounded corners.
    Box(Modifier.padding(4.dp).aspectRatio(1f).clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant)
        .testTag(tag).clickable(onClick = onClick)) {
        AsyncImage(url, null, Modifier.fillMaxSize())
        // The badge gets its own tag, "pro:" plus the tile's tag, so each tile's badge can be
        // found on its own.
        if (premium) Row(Modifier.size(16.dp).align(Alignment.TopEnd).testTag("pro:$tag")) { PremiumBadgeContent() }
        // LoadingState is matched by equality and ErrorState by type; any other state, or none,
        // adds nothing over the image.
        when (download) {
            LoadingState -> CircularProgressIndicator(Modifier.size(24.dp).align(Alignment.Center).testTag("downloading"))
            is ErrorState -> Text("!", Modifier.align(Alignment.Center).testTag("download-error"))
            else -> {}
        }
    }
}
