/*
 * Acts as a one-argument function whose branch is chosen by kind, with first and second as values
 * captured at construction and v as the value passed in each call. Branches register back
 * handling, place layouts, collect denied permissions, zip the project folder for export, forward
 * crop, float and sheet changes, track layout bounds, bind two strings and close channels on
 * errors. Most branches return Unit, while the sheet branch returns true and the back branch
 * returns a handle.
 */
package app.image

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.crop.CropRect
import app.editor.EditorViewModel
import app.editor.ProjectExportedTask
import app.editor.event.CropChanged
import app.editor.event.SheetCollapsed
import app.export.ZipInteractor
import app.layer.EditableLayer
import app.status.ExportFailed
import app.transform.GestureState
import app.transform.LayerBlock
import app.transform.TransformHolder
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.util.zip.ZipOutputStream
import androidx.compose.runtime.MutableState

class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes kind to 9, the branch that passes a delta along with these two values.
     */
    constructor(ref: kotlin.jvm.internal.z_2, target: c7.f_2) : this(9, ref, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> { // BackHandler
                val callback = BackCallback(0, second as () -> Any?)
                // With a null activity no callback is registered, yet a handle carrying the null
                // dispatcher is still returned.
                val dispatcher = (first as Activity?)?.onBackInvokedDispatcher
                if (dispatcher != null) {
                    BackInvokedCompat.register(dispatcher, callback)
                }
                return DisposableHandle(0, dispatcher, callback)
            }
            1 -> { // Places the layout with a layer block
                val placementScope = v as O0.V_2
                val layerBlock = LayerBlock(second as TransformHolder, 0)
                O0.V_2.j(placementScope, first as O0.W_2, 0, 0, layerBlock, 4)
                return Unit
            }
            2 -> {
                w0.g_2.a(first as w0.g_2)
                val controller = second as R0.a1_2?
                if (controller != null) {
                    (controller as R0.u0_2).a()
                }
                return Unit
            }
            3 -> { // permissionRequest callback
                val permissions = v as Map<String, Boolean>
                val denied = second as p0.r<Any?>
                // denied is the captured second, so entries from earlier calls stay and the
                // callback gets the whole list; a refused permission is added only if its mapped
                // form is not already there, so {CAMERA=false, MIC=true} adds the mapped CAMERA
                // once and MIC never.
                for ((permission, isPermissionGranted) in permissions) {
                    if (!isPermissionGranted && !denied.contains(kd.x_2.v(permission))) {
                        denied.add(kd.x_2.v(permission))
                    }
                }
                (first as (Any?) -> Any?).invoke(denied)
                return Unit
            }
            4 -> { // Exports the project folder as a zip archive
                val editorViewModel = first as EditorViewModel
                // The project folder is derived from storage root and project id, for example root
                // "/data/x" and id "42" give "/data/x/elvibex/projects/42".
                val folderPath = "${editorViewModel.storage.rootPath()}/elvibex/projects/${editorViewModel.projectId()}"
                val exportRepository = editorViewModel.exportRepository
                val outputPath = second as String
                val zipInteractor = exportRepository.zipInteractor
                // A missing folder, a failed open or a zip error becomes a failed result instead
                // of an exception.
                val result = runCatching {
                    val directory = File(folderPath)
                    if (!directory.exists() || !directory.isDirectory) {
                        throw IllegalArgumentException("The provided path is not a valid directory")
                    }
                    // use closes the zip stream and then the output stream, even when writing
                    // fails.
                    zipInteractor.context.contentResolver.openOutputStream(Uri.parse(outputPath)).use { outputStream ->
                        ZipOutputStream(outputStream).use { zipOut ->
                            ZipInteractor.addToZip(directory, directory.name, zipOut)
                        }
                    }
                }

                // Exactly one of the two checks matches: success launches the exported task, and
                // failure sets exportStatus to ExportFailed.
                if (result.isSuccess) {
                    editorViewModel.viewModelScope.launch(block = ProjectExportedTask(editorViewModel, null))
                }
                if (result.exceptionOrNull() != null) {
                    editorViewModel.uiState.update { it.copy(exportStatus = ExportFailed) }
                }
                return Unit
            }
            5 -> {
                (first as ((Any?) -> Any?)?)?.invoke(a5.f_2.s(second as a5.e_2))
                return Unit
            }
            6 -> { // Crop change
                val newCrop = v as CropRect
                val event = CropChanged(second as EditableLayer, newCrop)
                (first as (Any?) -> Any?).invoke(event)
                return Unit
            }
            7 -> { // Tracks the layout bounds
                val coordinates = v as O0.q_2
                // Bounds are stored on every call, but the change callback runs only when the
                // gesture is not paused and onChange is set.
                val bounds = I7.a_2.i(coordinates)
                (first as MutableState<Any?>).value = bounds
                val gestureState = second as GestureState
                if (!gestureState.isPaused) {
                    val onChange = gestureState.onChange
                    if (onChange != null) {
                        val zoom = gestureState.zoom()
                        val offset = l.o_2.b(gestureState.offsetX(), gestureState.offsetY())
                        onChange.invoke(gestureState, zoom, x0.b_2(offset))
                    }
                }
                return Unit
            }
            8 -> { // Sheet state change
                val newState = v as a0.L1_2
                val sheetState = first as MutableState<a0.L1_2>
                // States are compared by name, so a repeat is ignored; only a move to
                // PartiallyExpanded or Hidden sends SheetCollapsed, before the state is stored,
                // and true is returned either way.
                if (sheetState.value.name != newState.name) {
                    if (newState == a0.L1_2.PartiallyExpanded || newState == a0.L1_2.Hidden) {
                        (second as EditorViewModel).onEvent(SheetCollapsed)
                    }
                    sheetState.value = newState
                }
                return true
            }
            9 -> {
                val delta = x0.b_2.e((v as x0.b_2).a)
                app.support2.G_2.m(first as kotlin.jvm.internal.z_2, second as c7.f_2, delta)
                return Unit
            }
            10 -> { // Binds the two string arguments
                val statement = v as Oa.l_2
                // first always goes to index 1 and second to index 2.
                statement.c(1, first as String)
                statement.c(2, second as String)
                return Unit
            }
            11 -> { // Float value change
                // The holder in second gets the value before the callback in first is told.
                val value = v as Float
                (second as f0.i0_2).l(value)
                (first as (Any?) -> Any?).invoke(value)
                return Unit
            }
            12 -> { // Removes the posted callback
                (first as pc.d_2).l.removeCallbacks(second as A1.l_2)
                return Unit
            }
            13 -> { // Closes both channels on failure
                // A null v leaves both channels open, while an error is passed to first and then
                // to second.
                val error = v as Throwable?
                if (error != null) {
                    io.ktor.utils.io.B_2.c(first as io.ktor.utils.io.k_2, error)
                    io.ktor.utils.io.B_2.c(second as io.ktor.utils.io.k_2, error)
                }
                return Unit
            }
            else -> {
                // Any kind outside 0 to 13 lands here and throws ClassCastException unless first
                // and second have these types.
                val value = (second as yc.c_2).k
                (first as yc.d_2).g(value)
                return Unit
            }
        }
    }
}
