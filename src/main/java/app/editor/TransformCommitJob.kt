/*
 * Produces a layer from block, attaches its transform sink or animates it, optionally fits it to
 * the canvas, then commits it with the finish flag.
 */
package app.editor

import android.support.v4.media.session.A
import app.layer.Layer2
import app.layer.TransformSink
import app.layers2.fitToCanvas
import app.transform.setTransformSink
import app.ui.densityOf
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class TransformCommitJob(
    private val block: suspend () -> Layer2,
    private val sink: TransformSink?,
    private val viewModel: EditorViewModel,
    private val animate: Boolean,
    private val commit: Boolean,
    private val finish: Boolean
) {
    suspend fun CoroutineScope.run() {
        // Cancellation of the update is silently ignored.
        try {
            val layer = block()
            // A given sink takes precedence; animate is used only when sink is null.
            if (sink != null) {
                viewModel.setTransformSink(layer, sink)
            } else if (animate) {
                viewModel.A(layer, viewModel.currentCanvasSize())
            }

            // commitLayer runs whether or not commit is set; commit only controls the fitting
            // step.
            if (commit) {
                viewModel.fitToCanvas(layer, densityOf(viewModel.environment.context))
            }
            viewModel.commitLayer(layer, finish)
        } catch (_: CancellationException) {

        }
    }
}
