/*
 * Renders the projects screen from the view model's state flows and sends every user action back
 * as a ProjectsEvent through onEvent. The header shows Delete while the selection toolbar is on,
 * and otherwise New project and Settings. The body shows a spinner, the grid or the error's
 * message, according to uiState. While showDialog is true a confirmation dialog is drawn on top:
 * confirming sends DeleteSelectedTapped, and a dismissal or Cancel sends ActionLambda.
 */
package app.projects.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.projects3.ActionLambda
import app.projects3.DeleteSelectedTapped
import app.projects3.Error
import app.projects3.Loaded
import app.projects3.OpenNewProjectTapped
import app.projects3.ProjectsEvent
import app.projects3.ProjectsLoading
import app.projects3.ProjectsViewModel
import app.projects3.ShowDialog
import app.projects3.handleEvent
import app.projects3.NavigateEvent
import com.elvibex.app.android.R
import kotlinx.coroutines.launch

/**
 * The projects tab (ComposableRoute kind 0, the first commit's b7.a_2.g): the saved projects,
 * newest first; a long press starts a selection, which the toolbar's Delete removes after asking.
 */
@Composable
fun ProjectsScreen(viewModel: ProjectsViewModel) {
    // Each flow is collected as Compose state, so any new emission recomposes the screen with that
    // value.
    val state by viewModel.uiState.collectAsState()
    val selected by viewModel.selectedProjects.collectAsState()
    val showToolbar by viewModel.showToolbar.collectAsState()
    val premium by viewModel.proStatus.collectAsState()
    val showDialog by viewModel.showDialog.collectAsState()
    // Events are handled on the view model's IO dispatcher inside its scope.
    val onEvent: (Any?) -> Unit = remember(viewModel) {
        { event -> viewModel.viewModelScope.launch(viewModel.dispatchersProvider.dispatcher) { handleEvent(event as ProjectsEvent, viewModel) } }
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.projects), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            // showToolbar doubles as the selection mode: the grid receives it as selectionMode
            // below.
            if (showToolbar) {
                // This only asks for the confirmation; within this screen, DeleteSelectedTapped is
                // sent solely by the dialog's confirm button.
                TextButton({ onEvent(ShowDialog) }) { Text(stringResource(R.string.delete)) }
            } else {
                TextButton({ onEvent(OpenNewProjectTapped) }) { Text(stringResource(R.string.new_project)) }
                // the settings entry (NavigateEvent, carried out by the projects' NavEventHandler)
                TextButton({ onEvent(NavigateEvent("settings")) }) { Text(stringResource(R.string.settings)) }
            }
        }
        // The subject is bound to s because state is a delegated property, which Kotlin cannot
        // smart cast to Loaded or Error.
        when (val s = state) {
            // ProjectsLoading is an object, so it is matched by equality, without is.
            ProjectsLoading -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
            is Loaded -> ItemList(s.projects, onEvent, selected, showToolbar, premium)
            is Error -> Text(s.error.message.orEmpty(), Modifier.padding(16.dp))
        }
    }
    // AlertDialog opens in its own window, so it is declared after the Column, at the top level of
    // the screen.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { onEvent(ActionLambda) },
            confirmButton = { TextButton({ onEvent(DeleteSelectedTapped) }) { Text(stringResource(R.string.delete)) } },
            dismissButton = { TextButton({ onEvent(ActionLambda) }) { Text(stringResource(R.string.cancel)) } },
            title = { Text(stringResource(R.string.delete_projects_question)) },
        )
    }
}
