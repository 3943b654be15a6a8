/*
 * Animates floatAnimatable to b_2.f(value) only when value sync is enabled and the current value's
 * b_2.f result differs.
 */
package app.layout

import x0.b_2

internal suspend fun SyncFloatValueSuspend(state: SliderState, value: Long, animationSpec: D.o_2<Float>)
{
    val packedValue = b_2.f(value)
    if (state.valueEnabled && b_2.f(state.currentValue()) != packedValue) {
        state.floatAnimatable.animateTo(
            targetValue = packedValue, animationSpec = animationSpec)
    }
}
