/*
 * Keeps a suspended LayerPipeline.process call's state between resumptions: label records where to
 * resume and the other fields hold its locals. On resume, invokeSuspend stores the incoming result
 * and re-enters process, passing this object so the call can read its state back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageprocessing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import layers.ImageLayer
import layers.LayerParams
import pipeline.LayerPipeline

/** Continuation of [LayerPipeline.process]; keeps its locals between suspensions. */
class FetchDataContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var label: Int = 0
    var holder: Any? = null
    var requestParams: LayerParams? = null
    var resultRef: Ref.ObjectRef<Any?>? = null
    var request: ImageLayer? = null
    var input: Any? = null
    var url: String? = null
    var outputRef: Ref.ObjectRef<Any?>? = null
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this as a resumption rather than a fresh call.
        label = label or Int.MIN_VALUE
        return LayerPipeline.process(null, null, null, this)
    }
}
