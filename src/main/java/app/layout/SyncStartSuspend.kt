/*
 * Animates start toward startValue clamped to minBound..maxBound when enabled, e.g. 1.5 with
 * bounds 0..1 targets 1.
 */
package app.layout

internal suspend fun SyncStartSuspend(state: SliderState, startValue: Float, animationSpec: D.o_2<Float>) {
    if (state.startEnabled && state.startValue() != startValue) {
        state.startAnimatable.animateTo(
            targetValue = startValue.coerceIn(state.minBound, state.maxBound), animationSpec = animationSpec)
    }
}
