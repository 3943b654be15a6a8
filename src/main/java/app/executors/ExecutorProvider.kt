/*
 * Looks up one of four qualified executors in a Firebase component container and wraps it as a
 * coroutine dispatcher, chosen by an integer kind. The companion holds one instance per kind for
 * use wherever the factories are registered.
 */
package app.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

class ExecutorProvider(val kind: Int) : ComponentFactory<Any> {
    /**
     * The result is typed Any to fit ComponentFactory<Any>, so callers must cast it to a
     * dispatcher, and every call wraps the executor anew.
     */
    override fun create(container: ComponentContainer): Any {
        // Kind 0 picks Background, 1 Lightweight, 2 Blocking, and any other value UiThread, so
        // kind 7 also gives UiThread.
        return when (kind) {
            0 -> container.get(Qualified.qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
            1 -> container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
            2 -> container.get(Qualified.qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
            else -> container.get(Qualified.qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
        }
    }

    companion object {
        /**
         * The qualifier follows the kind, not the property name: ioExecutor resolves Background,
         * backgroundExecutor resolves Lightweight and lightExecutor resolves Blocking.
         */
        val ioExecutor: ExecutorProvider = ExecutorProvider(0)
        val backgroundExecutor: ExecutorProvider = ExecutorProvider(1)
        val lightExecutor: ExecutorProvider = ExecutorProvider(2)
        val uiExecutor: ExecutorProvider = ExecutorProvider(3)
    }
}
