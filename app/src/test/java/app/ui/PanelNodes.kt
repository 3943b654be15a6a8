/*
 * Composes content on a private recomposer and frame clock and exposes the result by test tag.
 * Every lookup goes through await, which pumps snapshots, frames, the main looper and layout until
 * a value appears; click and type wait for their node before invoking its semantics action. close
 * must be called to stop the recomposer.
 */
package app.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A panel composed on its own recomposer and frame clock, driven by hand with the main looper, its
 * semantics read straight from the view: after some other tests the shared window frame clock no
 * longer ticks (and the compose test rule never idles).
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class PanelNodes(private val activity: ComponentActivity, content: @Composable () -> Unit) {
    private val clock = BroadcastFrameClock()
    /**
     * The clock sits in the scope's context, so the recomposer waits for its frames, and those
     * come only from sendFrame in await.
     */
    private val scope = CoroutineScope(Dispatchers.Main + clock)
    private val recomposer = Recomposer(scope.coroutineContext)

    init {
        scope.launch { recomposer.runRecomposeAndApplyChanges() }
        // The parent composition context is set before setContent, so the view composes under this
        // recomposer rather than the window's.
        activity.setContentView(ComposeView(activity).apply { setParentCompositionContext(recomposer); setContent(content) })
    }

    fun close() = scope.cancel()

    /**
     * Each of up to 750 rounds applies pending snapshot writes, sends a frame, advances the looper
     * 20 ms, lays out every compose root so semantics are current, then returns the value if it is
     * non-null, else sleeps 20 ms of real time.
     */
    fun <T : Any> await(value: () -> T?): T {
        repeat(750) {
            Snapshot.sendApplyNotifications()
            clock.sendFrame(System.nanoTime())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Walks the view tree depth first and collects every compose root; a root's own children are
     * not searched.
     */
    private fun roots(v: View): List<RootForTest> =
        if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()

    /**
     * getAllSemanticsNodes takes mergingEnabled, so unmerged = true returns the nodes as they are
     * before merging.
     */
    fun nodes(unmerged: Boolean = false): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(!unmerged) }

    fun tags(unmerged: Boolean = false) = nodes(unmerged).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
    fun tagged(tag: String, unmerged: Boolean = false) = nodes(unmerged).filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    fun shows(tag: String) = await { tagged(tag).firstOrNull() }
    fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    /**
     * Waits until the node shows; a node without a click action makes !! throw.
     */
    fun click(tag: String) = shows(tag).config[SemanticsActions.OnClick].action!!.invoke()
    fun type(tag: String, text: String) = shows(tag).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}
