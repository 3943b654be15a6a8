/*
 * Lets WorkManager build the two font workers through Koin. For each matching class name it
 * creates a fresh Koin scope from the global context and resolves the worker from it, passing the
 * app context and WorkerParameters as parameters.
 */
package app.fonts.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.elvibex.app.fonts.FontsRefreshWorker
import com.elvibex.app.fonts.utils.FontsDownloadWorker
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

class FontsWorkerFactory  : WorkerFactory(){
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        // For any other class name it returns null, which leaves creation to WorkManager's default
        // fallback.
        return when (workerClassName) {
            FontsDownloadWorker::class.java.name -> GlobalContext.get().createScope<FontsDownloadWorker>().get<FontsDownloadWorker> {
                parametersOf(appContext, workerParameters)
            }
            FontsRefreshWorker::class.java.name -> GlobalContext.get().createScope<FontsRefreshWorker>().get<FontsRefreshWorker> { parametersOf(appContext, workerParameters) }
            else -> null
        }
    }
}
