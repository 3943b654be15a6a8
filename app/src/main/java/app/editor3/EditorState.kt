/*
 * Holds the editor screen's whole state as one immutable value, so updates replace it with a copy
 * rather than change it. It brings together the canvas setup, layers, tool groups, bottom sheet,
 * sharing, download, picker and dialog state, and the canvas geometry. The defaults describe a
 * fresh editor that is still loading: a 1000 by 1000 canvas and project, a background gesture at
 * scale 1 with zero offsets, zero-size bounds and density 1.
 */
package app.editor3

import app.canvas.CanvasSetup as EditorPayload
import app.editor2.ToolDefinition as ToolGroup2
import app.layer.Layer2
import app.layer.Layer2 as Layer

import app.editor2.CropPreset

import app.export.FileType

import app.gesture.GestureChanges

import app.layer.BackgroundLayer2

import app.permission.ui.Permission

import app.support2.ResultState as ShareSheetActionsState

import com.elvibex.editor.models.BottomSheetType

import app.ui.IdleState

import com.elvibex.entities.Project

import androidx.compose.ui.geometry.Offset

import androidx.compose.ui.geometry.Size

import androidx.compose.ui.unit.DpOffset

import androidx.compose.ui.unit.Density

import androidx.compose.ui.unit.DpRect

import androidx.compose.ui.unit.DpSize


/**
 * Some values travel as nested pairs. showWritingView pairs a visibility flag with an optional
 * layer and starts hidden with no layer. filePickerState pairs a FileType with two floats and
 * starts at ZIP with 1024 and 1024. firstLayer gives null in two cases: when the layers list is
 * empty, through getOrNull, and when index 0 is not a BackgroundLayer2, through the safe cast.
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
    val subToolsGroups:List<app.toolbar.ToolOption> = listOf(),
    val canvasSizePresets: List<CropPreset> = listOf(),
    val selectedCanvasSizePreset: CropPreset? = null,
    val bottomSheetType: BottomSheetType = BottomSheetType.ToolsGroup,
    val shareSheetActionsState: ShareSheetActionsState = IdleState.INSTANCE,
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
        Offset(0f,0f),
        1f,
        Offset(0f,0f),
        0f,
        0f,
        0f,
    ),
    val canvasSize: Size = Size(1000f, 1000f),
    val projectSize: Size = Size(1000f, 1000f),
    val canvasBoundsInParent: DpRect = DpRect(DpOffset.Zero, DpSize.Zero),
    val screenDensity: Density = Density(1f),
    val projectTitle: String? = null,
    val project: Project? = null,
    val isEditorInitialized:Boolean = false,
    val permission: Permission? = null,
    val canvasContainerSize: DpSize = DpSize.Zero,
    val isLoading: Boolean = true,
    val dialog: app.editor3.ErrorDialogState? = null,
    val pickerRequest: Pair<app.editor2.ColorValue2?, String?>? = null,
    val activePanel: String? = null
) {
    // The first layer, only when it is a background layer.
    val firstLayer: BackgroundLayer2?
    get() = layers.getOrNull(0) as? BackgroundLayer2
}
