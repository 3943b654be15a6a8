/*
 * Holds two sandbox helpers: a lifecycle plugin that runs a dropped Compose dispatcher message
 * before each test, and a function that makes the first native graphics call on the calling
 * thread.
 */
package app.ui

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test: Compose's main-thread dispatcher (AndroidUiDispatcher, static for the sandbox) posts one
 * message for its queued tasks and won't post again until it runs. A task queued after a test's last idle (a
 * snapshot written off the main thread: GlobalSnapshotManager's apply notification) had its message dropped by
 * Robolectric's reset of the main looper, so no later test got its snapshot writes applied and Compose never idled.
 * What that message would have done is done now.
 */
class ComposeDispatchRestart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val type = androidx.compose.ui.platform.AndroidUiDispatcher::class.java
        // Reads a private field by reflection; with of null it reads a static field.
        fun field(name: String, of: Any?) = type.getDeclaredField(name).apply { isAccessible = true }.get(of)
        val main = field("Main\$delegate", null) as Lazy<*>
        // If Main was never created no task can have been queued, and reading its value would
        // create it.
        if (!main.isInitialized()) return
        val dispatcher = (main.value as kotlin.coroutines.CoroutineContext)[kotlin.coroutines.ContinuationInterceptor]!!
        // The flag still set means a message was posted but never ran; running its callback does
        // that work now.
        if (field("scheduledTrampolineDispatch", dispatcher) == true) (field("dispatchCallback", dispatcher) as Runnable).run()
    }
}

/**
 * A test's first native-graphics call, made on its own thread: made first on Coil's decoder thread instead, the
 * graphics library's JNI class lookups fail there ("Class not found: java/nio/FloatBuffer") and the test JVM dies.
 * (A lifecycle plugin runs before the sandbox's native runtime is loaded, so each such test calls this.)
 */
fun loadNativeGraphicsOnThisThread() =
    android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
