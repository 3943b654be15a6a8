/*
 * Routes each ProjectsEvent to view model changes: selection and dialog flags are written
 * directly, while opening, navigation and new-project work runs in coroutines launched on
 * viewModelScope. Deletion alone is awaited in the caller's coroutine.
 */
package app.projects3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * DeleteSelectedTapped suspends here until deletion finishes; the other branches return without
 * waiting for any work they launch.
 */
internal suspend fun handleEvent(event : ProjectsEvent, viewModel: ProjectsViewModel) {
     when (event) {
        is DeleteSelectedTapped -> viewModel.deleteSelectedProjects()
        is ProjectTapped -> {
            val project = event.project
            
            // While a selection is active, a tap toggles the project instead of opening it
            if (viewModel.showToolbar.value) {
                // Re-enters handleEvent as a toggle, so tapping an already selected project
                // deselects it.
                viewModel.viewModelScope.launch(viewModel.dispatchersProvider.dispatcher, CoroutineStart.DEFAULT) {

                    handleEvent(ShowDeletedSelectionToolbar(project), viewModel)

                }
            } else {
                viewModel.viewModelScope.launch(viewModel.dispatchersProvider.secondary, CoroutineStart.DEFAULT) {

                    openProject(viewModel, project)
                }
            }
        }
        // Closes the dialog and empties the selection, which turns showToolbar false.
        ActionLambda -> {
            viewModel.showDialog.value = false
            viewModel.selectedProjects.value = emptySet()
        }
        is ShowDeletedSelectionToolbar -> {
            val project = event.project
            // Sets are immutable, so -= and += assign a new set and emit it to collectors; for
            // example {a} toggled with a becomes {}.
            viewModel.selectedProjects.run {
                if (value.contains(project)) {
                    value -= project
                } else {
                    value += project
                }
            }
        }
        is NavigateEvent -> {

            viewModel.viewModelScope.launch(viewModel.dispatchersProvider.secondary, CoroutineStart.DEFAULT) {

                NavEventHandler(event, viewModel)

            }
        }
        ShowDialog -> {
            viewModel.showDialog.value = true
        }
        is OpenNewProjectTapped -> {

            viewModel.viewModelScope.launch {

                NavControllerHolder(viewModel)
            }

        }
    }
}
