/*
 * Drives floatAnimatable toward offset, checking each frame against previousOffset.
 */
package app.layout

import kotlin.jvm.internal.Ref

/**
 * Updates the animatable value with new position.
 */
internal suspend fun AnimateSliderValueSuspend(state: SliderState, offset: Long, previousOffset: Ref.FloatRef, onEnd: () -> Unit)
{
    state.floatAnimatable.b(
        x0.b_2.f(offset),
        D.f_2.l(20.0f, 1),
    ) {
        // onEnd runs only for a frame whose value differs from the last recorded one.
        if (previousOffset.element != this.value) {
            onEnd()
        }
        previousOffset.element = this.value
    }
}
