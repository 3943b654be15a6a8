/*
 * Draws the template browser from the view model's state and sends its taps, query edits and page
 * requests to the view model as actions. The header shows a search field only when no category ids
 * are given. Reaching the grid's end, which is watched through the grid state, sends the next page
 * request. That request carries the category ids or, for a search, the current query, the same
 * request that Retry sends after a failed first page.
 */
package app.browse

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.image.BrowseTemplatesScreen
import app.template.Template
import app.ui.destinations.EventChannel
import coil3.compose.AsyncImage
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The template browser: a back button and the title (or, without category ids, the search field)
 * over a two-column staggered grid; reaching its end asks for the next page, and a first page that
 * failed is asked again with Retry.
 */
@Composable
internal fun BrowseTemplatesContent(
    viewModel: BrowseTemplatesViewModel,
    modifier: Modifier = Modifier,
    query: String? = null,
    categoryIds: String?,
    title: String?,
) {
    val state by viewModel.viewState.collectAsState()
    val text by viewModel._searchQuery.collectAsState()
    // Runs on first composition and whenever query changes. A null query sends nothing, so the
    // view model keeps its own text.
    LaunchedEffect(query) { if (query != null) viewModel.runAction(Action.OnSearchQueryChanged(query)) }
    val gridState = rememberLazyStaggeredGridState()
    // derivedStateOf recomputes on every scroll but recomposes only when the boolean flips. For
    // example, 20 items with last visible index 19 give true, and an empty grid gives false.
    val atEnd by remember {
        derivedStateOf {
            val info = gridState.layoutInfo
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 1
        }
    }
    // Keyed on atEnd, this fires each time the end is reached or left, and leaving does nothing.
    // So staying at the end sends one page request, not one per frame.
    LaunchedEffect(atEnd) {
        if (atEnd) viewModel.runAction(Action.BrowseTemplates(categoryIds, if (categoryIds == null) viewModel.searchQuery.value else null))
    }
    Column(modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { viewModel.runAction(Action.NavigateBack) }) { Text("Back") }
            if (categoryIds == null) {
                OutlinedTextField(text, { viewModel.runAction(Action.OnSearchQueryChanged(it)) }, Modifier.weight(1f),
                    placeholder = { Text("Search templates") }, singleLine = true)
            } else {
                Text(title.orEmpty(), style = MaterialTheme.typography.titleLarge)
            }
        }
        val templates = state.templates
        // The branches are checked in order. Loading wins over everything, an error shows only
        // when there is no list to show, and null templates without an error draw nothing.
        when {
            state.loading -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
            state.error != null && templates.isNullOrEmpty() -> Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                Text(state.error.orEmpty())
                // Retry sends the same request as reaching the end.
                TextButton({ viewModel.runAction(Action.BrowseTemplates(categoryIds, if (categoryIds == null) viewModel.searchQuery.value else null)) }) { Text("Retry") }
            }
            templates != null && templates.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) { Text("No templates found") }
            templates != null -> LazyVerticalStaggeredGrid(StaggeredGridCells.Fixed(2), Modifier.fillMaxSize(), gridState) {
                // Items are cast to Template, so any other type in the list would throw here.
                items(templates.size) { index ->
                    TemplateCard(templates[index] as Template) { viewModel.runAction(Action.OnTemplateClicked(it as Template)) }
                }
                // The paging spinner spans both columns after the last card.
                if (state.paginationLoading) item(span = StaggeredGridItemSpan.FullLine) {
                    Box(Modifier.fillMaxWidth().padding(16.dp), Alignment.Center) { CircularProgressIndicator() }
                }
            }
        }
    }
}

/** One template: its preview at the template's aspect ratio; a tap hands the template to [onClick]. */
@Composable
internal fun TemplateCard(item: Template, onClick: (Any) -> Unit) {
    Card(Modifier.padding(6.dp).clickable { onClick(item) }) {
        // Each card takes its height from the template's aspect ratio, which gives the staggered
        // layout. Crop fills the card without letterboxing.
        AsyncImage(item.preview.url, item.id, Modifier.fillMaxWidth().aspectRatio(item.aspectRatio), contentScale = ContentScale.Crop)
    }
}
