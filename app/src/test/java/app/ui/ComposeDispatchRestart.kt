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
        fun field(name: String, of: Any?) = type.getDeclaredField(name).apply { isAccessible = true }.get(of)
        val main = field("Main\$delegate", null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as kotlin.coroutines.CoroutineContext)[kotlin.coroutines.ContinuationInterceptor]!!
        if (field("scheduledTrampolineDispatch", dispatcher) == true) (field("dispatchCallback", dispatcher) as Runnable).run()
    }
}
