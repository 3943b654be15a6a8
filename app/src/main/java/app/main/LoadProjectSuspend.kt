/*
 * Suspending call that imports the event's file path through the view model.
 */
package app.main

class LoadProjectSuspend(private val viewModel: MainActivityViewModel, private val event: ImportProject) {
    suspend operator fun invoke(): Result<String> =
        viewModel.importProject(event.filePath)
}
