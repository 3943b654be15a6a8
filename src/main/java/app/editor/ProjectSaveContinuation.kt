/*
 * Keeps saveProject's suspended state across resumptions; the fields hold its locals between
 * steps.
 */
package app.editor

import app.project.ProjectSource
import com.elvibex.entities.Project
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ProjectSaveContinuation(
    private val viewModel: EditorViewModel,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var frameSource: ProjectSource? = null
    var items: List<*>? = null
    var startTime: Long = 0L
    var endTime: Long = 0L
    var result: Any? = null
    var owner: EditorViewModel? = null
    var resultRef: Any? = null
    var project: Project? = null
    var state = 0
    /**
     * Records the resumed value, sets the sign bit of state and re-enters saveProject with null
     * arguments and this object as its continuation.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return viewModel.saveProject(null, 0L, null, this)
    }
}
