package app.export

import androidx.compose.runtime.MutableState
import app.asset.flow.FlowTransformer
import app.state.StateCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Collects the holder's shared flow for as long as the enclosing coroutine runs
class FlowCollectLambda(
    private val flow: FlowTransformer,
    private val list: Ref.ObjectRef<*>,
    private val dao: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The collector is built per call with a fixed argument of 17; collection suspends until
        // the scope is cancelled or the flow completes.
        flow.events.collect(StateCollector(17, list, dao))
    }
}
