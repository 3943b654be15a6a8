package app.editor3

import app.editor.EditorPayload

import app.editor2.CropPreset

import app.export.FileType

import app.gesture.GestureChanges

import app.layer.BackgroundLayer2

import app.permission.ui.Permission

import app.share.ShareSheetActionsState

import app.sheet.BottomSheetType

import app.ui.IdleState

import com.elvibex.entities.Project

import l.o_2

import mb.f_2

import o0.a_2

import androidx.compose.ui.unit.Density

import q1.g_2

import q1.h_2

import x0.e_2

/**
 * Immutable editor screen state. Every field but editorPayload and toolsGroup has a default, so a
 * new editor starts with no layers, the tools group sheet, an idle share sheet and a 1000 by 1000
 * canvas and project. The file picker defaults to ZIP with a 1024 by 1024 pair. The background
 * gesture starts with scale 1 and every offset and other value at zero. The canvas bounds and
 * container size start at zero.
 */
data class EditorState(
    val editorPayload: EditorPayload,
    val toolsGroup: List<ToolGroup2>,
    val blurValue:Int = 0,
    val isLowEndDevice:Boolean = false,
    val showWritingView: Pair<Boolean, Layer?> = Pair(
        false,
        null
    ),
    val layers: List<Layer2> = listOf(),
    val showToolsGroup:Boolean = true,
    val isStickerReplace:Boolean = false,
    val subToolsGroups:List<ToolGroup2> = listOf(),
    val canvasSizePresets: List<CropPreset> = listOf(),
    val selectedCanvasSizePreset: CropPreset? = null,
    val bottomSheetType: BottomSheetType = BottomSheetType.ToolsGroup,
    val shareSheetActionsState: ShareSheetActionsState = IdleState,
    val showProjectDownload: Boolean = false,
    val downloadProgress: Int = 0,
    val replacingLayerWithId: String? = null,
    val filePickerState: Pair<FileType, Pair<Float, Float>> =
        Pair(
            FileType.ZIP,
            Pair(
                1024f,
                1024f
            )
        ),
    val backgroundGestureChanges : GestureChanges = GestureChanges(
        o_2.b(0f,0f),
        1f,
        o_2.b(0f,0f),
        0f,
        0f,
        0f,
    ),
    val canvasSize: e_2 = f_2.c(1000f, 1000f),
    val projectSize: e_2 = f_2.c(1000f, 1000f),
    val canvasBoundsInParent: g_2 = g_2(0L, 0L),
    val screenDensity: Density = a_2.a(),
    val projectTitle: String? = null,
    val project: Project? = null,
    val isEditorInitialized:Boolean = false,
    val permission: Permission? = null,
    val canvasContainerSize: h_2 = h_2(0L)
) {
    // The first layer, only when it is a background layer.
    val firstLayer: BackgroundLayer2?
    get() = layers.getOrNull(0) as? BackgroundLayer2
}
