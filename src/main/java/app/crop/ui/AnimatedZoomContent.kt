/*
 * Wraps a fixed set of zoom-content settings as a composable lambda that takes an
 * animated-visibility scope, a composer and an int. Each call forwards all thirteen stored values,
 * including the progress callback, to StrokeDefaults.ZoomableContent along with the composer and
 * two zero ints.
 */
package app.crop.ui

import androidx.compose.ui.Modifier
import animation.AnimatedVisibilityScope
import app.crop2.ZoomLevelSpec
import app.crop2.ZoomSpec
import app.shape.Shape
import app.input.StrokeDefaults
import geometry.Rect2
import graphics.ColorStyle
import kotlin.Function3
import androidx.compose.runtime.Composer

class AnimatedZoomContent(
    val modifier: Modifier,
    val clip: ColorStyle,
    val animationSpec: Float,
    val autoAdjustContentBounds: Float,
    val initialScale: Int,
    val maxScale: Int,
    val minScale: ZoomLevelSpec,
    val autoAdjustContentScale: Shape,
    val rotationEnabled: Float,
    val rotations: ZoomSpec,
    val zoomSpec: Long,
    val zoomLevelAngle: Rect2,
    val onProgress: Function4<*, *, *, *, *>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        num: Int
    ): Unit {
        // The arguments follow constructor order, so a new constructor parameter needs its
        // matching slot here. The trailing zeros are passed as constants, not derived from the
        // incoming int.
        StrokeDefaults.ZoomableContent(
            modifier,
            clip,
            animationSpec,
            autoAdjustContentBounds,
            initialScale,
            maxScale,
            minScale,
            autoAdjustContentScale,
            rotationEnabled,
            rotations,
            zoomSpec,
            zoomLevelAngle,
            onProgress,
            composer,
            0,
            0
        )
        return Unit
    }
}
