/*
 * One callback type serves several UI hooks, and kind chooses how the raw argument p becomes an
 * editor action or event. Kinds 1 to 4 cast p to a fixed type and throw on a mismatch or null. Any
 * other kind expects p to already be an EditorEvent.
 */
package app.editor

import androidx.lifecycle.viewModelScope
import app.editor.event.EditorEvent
import app.editor.event.FontFamilyChanged
import app.editor.event.PermissionResult
import app.editor.event.SaveImagePickerData
import app.permission.ui.Permission
import font.model.FontModel
import kotlinx.coroutines.launch

class UiEventHandler(
    private val kind: Int,
    private val owner: EditorViewModel
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // p is the Throwable that was reported; handling runs on the editor's io dispatcher
                owner.viewModelScope.launch(owner.dispatchersProvider.io, block = OnErrorAction(owner))
            }
            // Kinds 1 and 2 are handled the same way: the path string is wrapped as
            // SaveImagePickerData.
            1 -> {
                owner.dispatchEvent(SaveImagePickerData(p as String))
            }
            2 -> {
                owner.dispatchEvent(SaveImagePickerData(p as String))
            }
            3 -> {
                // Each permission is dispatched as its own PermissionResult, in list order. An
                // empty list dispatches nothing.
                for (permission in p as List<out Permission>) {
                        owner.dispatchEvent(PermissionResult(permission))
                }
            }
            4 -> {
                // p must be a FontModel, which is wrapped as a FontFamilyChanged event.
                owner.dispatchEvent(FontFamilyChanged(p as FontModel))
            }
            else -> {
                // The fallback for every kind not listed above, including negative values.
                owner.dispatchEvent(p as EditorEvent)
            }
        }
    }
}
