/*
 * Builds a saveable Project from the editor state. When a layer id is selected, it saves the
 * project with a thumbnail through the save use case's repository. Layers are converted to
 * entities against the canvas size. The project size and title go into a Size entity. After a
 * save, the project's size is written back into editorState.
 */
package app.editor

import androidx.compose.ui.geometry.Size as ComposeSize
import com.elvibex.entities.Info
import com.elvibex.entities.Layer
import com.elvibex.entities.Project
import com.elvibex.entities.ProjectType
import com.elvibex.entities.Size
import app.layout.ComposeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ProjectBuilder(
    private val owner: EditorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is built or saved until the editor is initialized.
        if (!owner.editorState.value.isEditorInitialized) return
        val canvasSize = owner.editorState.value.canvasSize
        val projectTitle = owner.editorState.value.projectTitle
        val projectSize = owner.editorState.value.projectSize
        val layers = owner.editorState.value.layers
        val info = Info(2.0, ProjectType.Image("png"))
        val entities = ArrayList<Layer>()
        for (element in layers) {
            // Layers that fail to convert are left out
            val entity = element.entityMapper.toEntity(element, canvasSize).getOrNull()
            if (entity != null) {
                entities.add(entity)
            }
        }

        // Width comes first and height second. The write-back below reads them again as index 0
        // and 1.
        val sizeList = listOf(
            projectSize.width,
            projectSize.height
        )
        // A null title is saved as "Untitled".
        val title = projectTitle ?: "Untitled"
        val size = Size(2.0f, sizeList, title, false, false, false)
        val project = Project(size, info, entities)
        // Saving happens only when getSelectedLayerId returns a non-empty string. The same id is
        // passed as the last argument to saveProject.
        if (owner.getSelectedLayerId().length > 0) {
            val thumbnailSize = ComposeSize(
                600.0f,
                600.0f / ComposeUtils.aspectRatio(owner.editorState.value.canvasSize)
            )
            // This suspends until the thumbnail bitmap is ready, so saveProject always receives a
            // finished thumbnail.
            val thumbnail = owner.loadBitmapAsync(thumbnailSize)
            owner.saveProjectUseCase.repository.saveProject(project, thumbnail, owner.getSelectedLayerId())
            // This runs only after saveProject returns. It stores the width and height the project
            // was built with.
            owner.editorState.update {
                it.copy(
                    projectSize = ComposeSize(
                        project.size.size[0],
                        project.size.size[1]
                    )
                )
            }
        }
    }
}
