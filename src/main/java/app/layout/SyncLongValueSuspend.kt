/*
 * Animates longAnimatable to b_2.e(value) only when value sync is enabled and the current value's
 * b_2.e result differs.
 */
package app.layout

import x0.b_2

internal suspend fun SyncLongValueSuspend(state: SliderState, value: Long, animationSpec: D.o_2<Float>)
{
    val packedValue = b_2.e(value)
    if (state.valueEnabled && b_2.e(state.currentValue()) != packedValue) {
        state.longAnimatable.animateTo(
            targetValue = packedValue, animationSpec = animationSpec)
    }
}
