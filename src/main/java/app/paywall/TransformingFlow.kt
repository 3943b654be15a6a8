package app.paywall

import app.flows.AbortingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

// Collects the upstream flow through a collector chosen by caseId
class TransformingFlow(
    private val getUpstream: Flow<Any?>,
    private val caseId: Int,
) : Flow<Any?> {
    /**
     * caseId here picks a different collector case; for example, 1 reads the device id with
     * collector case 4.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (caseId) {
            0 -> getUpstream.collect(TransformingCollector(collector, 0))
            1 -> getUpstream.collect(TransformingCollector(collector, 4))
            2 -> getUpstream.collect(TransformingCollector(collector, 5))
            // the collector aborts with an exception owned by this token; only that abort is swallowed
            3 -> { val owner = Any(); val ref = kotlin.jvm.internal.x_2(); try { getUpstream.collect(AbortingCollector(ref, collector, owner, 2)) } catch (e: AbortFlowException) { if (e.owner !== owner) throw e } }
            else -> getUpstream.collect(TransformingCollector(collector, 8))
        }
    }
}
