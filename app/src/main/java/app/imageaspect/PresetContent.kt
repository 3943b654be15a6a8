/*
 * Draws the preset screen from PresetViewModel's state. It reuses the home tab's ComponentItem, so
 * sections, grids and taps behave the same way and their events reach the view model's onEvent.
 */
package app.imageaspect

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.ComponentItem

/** The preset screen: the preset's name over its page's sections (the home tab's section composables). */
@Composable
fun PresetContent(viewModel: PresetViewModel, presetName: String) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        // The title comes from the caller rather than the loaded page, so it also shows while
        // loading and on error.
        Text(presetName, Modifier.padding(12.dp), style = MaterialTheme.typography.titleLarge)
        when (val preset = state) {
            is PresetScreenState.LoadedState -> LazyColumn(Modifier.fillMaxSize()) {
                // Each component's taps reach PresetViewModel.onEvent, which acts only on
                // ActionLambda and PresetActionClicked.
                items(preset.components) { ComponentItem(it, viewModel::onEvent) }
            }
            is PresetScreenState.ErrorState -> Text(preset.message, Modifier.padding(16.dp))
            else -> Text("Loading…", Modifier.padding(16.dp))
        }
    }
}
