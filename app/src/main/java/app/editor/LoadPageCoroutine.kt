/*
 * Adds a downloaded media file to the canvas as a new layer, selects that layer for editing with a
 * fixed set of eleven toolbar actions, then deletes the media file and signals completion.
 */
package app.editor

import app.asset.flow.DownloadedFileType
import app.editor3.EditorState
import app.layers2.LayerOps
import app.toolbar.AddOption
import app.toolbar.BlendingModeOption
import app.toolbar.ConvertToImageAction
import app.toolbar.FillAction
import app.toolbar.NudgeAction
import app.toolbar.OpacityAction
import app.toolbar.RemoveAction
import app.toolbar.ReplaceAction
import app.toolbar.ShadowAction
import app.toolbar.StrokeAction
import app.toolbar.TransformAction

suspend fun EditorViewModel.loadPage(imgURI: String, downloaded: DownloadedFileType, listItemImageUri: String?, onLoadShortsEnd: () -> Unit) {
    val aspectRatio = (this.editorState.value as EditorState).canvasSize
    // The current canvas size is passed as the aspect ratio; the cast throws if the state holds
    // another type.
    val layer = LayerOps.addMediaLayer(this, imgURI, aspectRatio, downloaded)
    val options =
        listOf(
            AddOption.INSTANCE,
            RemoveAction.INSTANCE,
            ReplaceAction.INSTANCE,
            TransformAction.INSTANCE,
            FillAction.INSTANCE,
            ShadowAction.INSTANCE,
            StrokeAction.INSTANCE,
            OpacityAction.INSTANCE,
            BlendingModeOption.INSTANCE,
            NudgeAction.INSTANCE,
            ConvertToImageAction.INSTANCE,
        )
    this.selectLayerForEdit(layer, options, listItemImageUri)
    // Deletion runs only after the layer is added and selected, and onLoadShortsEnd runs only if
    // no earlier step throws.
    this.mediaFiles.deleteRecursively(imgURI)
    onLoadShortsEnd()
}
