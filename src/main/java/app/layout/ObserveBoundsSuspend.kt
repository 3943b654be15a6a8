package app.layout

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import q1.p_2

/**
 * Starts syncing the slider bounds and animating its value; returns the job of the animation.
 */
internal suspend fun ObserveBoundsSuspend(coroutineScope: CoroutineScope, state: SliderState, onEnd: () -> Unit): Job
{
    // Bounds are read once before launching; both coroutines start from this same offset.
    val bounds = state.boundsTracker.b(app.support2.C_2.i(Float.MAX_VALUE, Float.MAX_VALUE))
    val offset = l.o_2.b(p_2.d(bounds), p_2.e(bounds))
    val previousOffset = Ref.FloatRef()

    // Both jobs share previousOffset, so the sync and the animation see each other's last value;
    // only the animation job is returned.
    coroutineScope.launch {
        SyncBounds(state, offset, previousOffset, onEnd)
    }

    return coroutineScope.launch {
        AnimateSliderValueSuspend(state, offset, previousOffset, onEnd)
    }
}
