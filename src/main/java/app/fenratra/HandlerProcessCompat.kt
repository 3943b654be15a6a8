/*
 * Wraps two platform calls: building an asynchronous-message Handler on a looper, and reading the
 * current process name.
 */
package app.fenratra

import android.app.Application
import android.os.Handler
import android.os.Looper

object HandlerProcessCompat {
    fun createAsyncHandler(looper: Looper): Handler = Handler.createAsync(looper)

    fun getCurrentProcessName(): String = Application.getProcessName()
}
