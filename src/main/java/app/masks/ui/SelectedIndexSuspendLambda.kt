/*
 * Recomputes the selected index in a flattened mask grid from the current mask path. invoke builds
 * a fresh copy through create, runs invokeSuspend at once without ever suspending, and then
 * returns Unit. A null controller clears the selection to null. A section or item that cannot be
 * found leaves the state as it was.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.masks.ui

import androidx.compose.runtime.MutableState
import app.masks.model.MaskItem
import app.masks.model.MaskSection
import app.masks.state.MaskPaths
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class SelectedIndexSuspendLambda(
    @JvmField val controller: MaskPaths?,
    @JvmField val sections: ArrayList<*>,
    @JvmField val offsets: List<*>,
    @JvmField val selectedIndex: MutableState<Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SelectedIndexSuspendLambda(
            controller,
            sections,
            offsets,
            selectedIndex,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1 as CoroutineScope, p2 as Continuation<*>) as SelectedIndexSuspendLambda
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed into the coroutine is rethrown before any state is touched.
        result.getOrThrow()
        val state = selectedIndex
        val paths = controller
        if (paths == null) {
            state.value = null
            return Unit
        }

        // Example: offsets [0, 4, 9] and a path pointing at the third item of the second section
        // give 4 + 2 = 6.
        val current = paths.currentPath
        val sectionIndex = sections
            .indexOfFirst { (it as MaskSection).id == current?.sectionId }
            .takeIf { it != -1 }
        if (sectionIndex != null) {
            val innerIndex = (sections[sectionIndex] as MaskSection).items
                .indexOfFirst { (it as MaskItem).id == current?.itemId }
                .takeIf { it != -1 }
            if (innerIndex != null) {
                // Position in the flattened grid: first index of the section plus the index inside it.
                state.value = (offsets[sectionIndex] as Number).toInt() + innerIndex
            }
            return Unit
        }
        return Unit
    }
}
