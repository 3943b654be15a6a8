package app.projects3

import android.os.Bundle
import app.handler.MultiplexHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used by catch in the view model, so any upstream failure becomes an Error state instead of
 * cancelling the flow.
 */
internal suspend fun FlowCollector<ProjectsState>.emitError(error:Throwable) {
    emit(Error(error))
}

private suspend fun MultiplexHolder.applyInput(block : suspend (Any) -> Unit){
    block(primary)
}

private suspend fun FlowCollector<ColorSlot>.emitFirstSlot(colorSlots: Array<ColorSlot>){
    // Picks the first non-empty slot; an empty array or all-empty slots yields EmptyColorSlot.
    val entry = colorSlots.firstOrNull { it != EmptyColorSlot }?:  EmptyColorSlot
    emit(entry)
}

private suspend fun EventProcessor.processBundle(bundle: Bundle) = process(BundleEvent(bundle))

private suspend fun EventProcessor.processString(url: String) = process(StringEvent(url))
