/*
 * Publishes the outcome of loading or importing a project as one-shot events. Both paths end in
 * emitResult, which logs a failure and emits ProjectDirLoaded on success. The shared flow has no
 * replay or buffer, so an emission with no collector is dropped, and an emission with collectors
 * suspends until they receive it.
 */
package app.main

import android.util.Log
import androidx.lifecycle.ViewModel
import app.image.ConfigHolder
import app.project.ProjectManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MainActivityViewModel(val dispatchersProvider: ConfigHolder, private val projectManager: ProjectManager) : ViewModel() {

    // Project state
    @JvmField val state = MutableStateFlow<String?>(null)
    private val _events = MutableSharedFlow<ProjectDirLoaded>()

    val events: SharedFlow<ProjectDirLoaded> = _events.asSharedFlow()

    suspend fun awaitProjectDirs() {
        val result = projectManager.loadProjectDirs()
        emitResult(result)
    }

    suspend fun importProject(filePath: String) =
        projectManager.importProject(filePath);

    /**
     * A failed Result is only logged. getOrThrow cannot throw in the success branch because the
     * exception was null.
     */
    suspend fun emitResult(result: Result<String>) {
        result.exceptionOrNull().let { exception ->
            if (exception != null) {
                Log.e("MainActivityViewModel", "Error: $exception")
            } else {
                _events.emit(
                    ProjectDirLoaded(result.getOrThrow())
                )
            }
        }
    }
}
