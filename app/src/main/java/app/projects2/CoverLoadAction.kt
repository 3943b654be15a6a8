/*
 * Installs tap handling on a pointer-input scope: a long press goes to a ForwardingFunction1 built
 * from onLoaded and the project, and a tap goes to one built from onFailed.
 */
package app.projects2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.projects4.ProjectEntity

class CoverLoadAction(
    private val onLoaded: (Any?) -> Unit,
    private val project: ProjectEntity,
    private val onFailed: (Any?) -> Unit
) {

    suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = ForwardingFunction1(onLoaded, project, 0) as (Offset) -> Unit,
            onTap = ForwardingFunction1(onFailed, project, 1) as (Offset) -> Unit
        )
    }

}
