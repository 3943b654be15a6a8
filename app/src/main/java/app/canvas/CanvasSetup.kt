package app.canvas

import app.asset.flow.OnStickerDownloaded
import kotlinx.serialization.Serializable

/**
 * What the editor opens with, carried JSON-encoded in the editor route's editorPayload (the
 * first commit's EditorRoute / R6.d_2(1.2f, null)): the canvas' aspect ratio and the project; a
 * home asset (use_asset) to add as a sticker layer.
 */
@Serializable
data class CanvasSetup(val aspectRatio: Float = 1.2f, val project: ProjectReference? = null, val sticker: OnStickerDownloaded? = null)
