/*
 * Holds the projects screen's state: the project list, the selected set, toolbar and dialog flags,
 * and subscription flows. handleEvent rewrites selectedProjects, and showToolbar is derived from
 * it.
 */
package app.projects3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription.SubscriptionProvider
import app.image.ConfigHolder
import app.paywall.SubscriptionManager
import app.projects4.ProjectEntity
import app.project.ProjectManager
import app.ui.destinations.NavControllerHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ProjectsViewModel(
    var repository: NavControllerHolder?,
    private val projectManager: ProjectManager,
    val dispatchersProvider: ConfigHolder,
    private val appSubscriptionStatus: SubscriptionProvider
    ) : ViewModel() {

    /**
     * The cast requires the provider to be a SubscriptionManager; any other implementation makes
     * construction throw ClassCastException.
     */
    val proStatus = (appSubscriptionStatus as SubscriptionManager).observePremium()

    val trialStatus = (appSubscriptionStatus as SubscriptionManager).getTierFlow()


    /**
     * A StateFlow, not a snapshot state: it is written from the IO dispatcher, and a collector
     * (collectAsState) carries each change into composition on Compose's own dispatcher.
     */
    val showDialog = MutableStateFlow(false)

    val selectedProjects = MutableStateFlow<Set<ProjectEntity>>(emptySet())

    /**
     * The same flow object as selectedProjects, not a copy.
     */
    val selection = selectedProjects

    /**
     * Eagerly started so handleEvent reads a current value even with no UI collecting; {} gives
     * false, {p} gives true.
     */
    val showToolbar = selection.map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * catch follows map, so a failure from observeProjects or the mapping ends the stream with an
     * Error value that stateIn keeps.
     */
    val uiState = projectManager.observeProjects()
        .map<List<ProjectEntity>, ProjectsState>(::Loaded)
        .catch(FlowCollector<ProjectsState>::emitError)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ProjectsLoading)

    internal suspend fun deleteSelectedProjects() {
        // The selection is cleared and the dialog hidden only after delete returns; if it throws,
        // both stay as they were.
        val ids = selectedProjects.value.map { it.dir }
        projectManager.delete(ids.toList())
        selectedProjects.value = emptySet()
        showDialog.value = false   // reset dialog once done
    }

}
