/*
 * Animates the end value to endValue only when enabled and not already there.
 */
package app.layout

internal suspend fun SyncEndSuspend(state: SliderState, endValue: Float, animationSpec: D.o_2<Float>)
{
    if (state.endEnabled && state.endValue() != endValue) {
        state.endAnimatable.animateTo(
            targetValue = endValue, animationSpec = animationSpec)
    }
}
