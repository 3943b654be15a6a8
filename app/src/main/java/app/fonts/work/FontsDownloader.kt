/*
 * Starts a font download as a one-time WorkManager job and ties it to a coroutine. The job gets
 * the URL and file name as input data. A WorkProgressObserver holding onProgress and the
 * continuation watches the job's WorkInfo on the main thread. A second observer detaches both once
 * the continuation is no longer active, and cancellation also removes the progress observer.
 */
package app.fonts.work

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.elvibex.app.fonts.utils.FontsDownloadWorker
import kotlinx.coroutines.suspendCancellableCoroutine

class FontsDownloader(private val context: Context) {
    /**
     * Suspends until the continuation is resumed; the resume happens in WorkProgressObserver, not
     * in this method.
     */
    suspend fun downloadFont(fileUrl: String, fileName: String, onProgress: (Float) -> Unit) = suspendCancellableCoroutine { continuation ->
        // 1. Prepare input data
        val inputData = workDataOf("file_url" to fileUrl,

            "file_name" to fileName)

        // 2. Create the work request
        val downloadRequest = OneTimeWorkRequestBuilder<FontsDownloadWorker>()
            .setInputData(inputData).build()

        // 3. Get WorkManager instance
        val workManager = WorkManager.getInstance(context)

        // 4. Enqueue the work
        workManager.enqueue(downloadRequest)

        // 5. Observe work progress
        val observer = WorkProgressObserver(onProgress, continuation)

        // Observe work progress on main thread
        Handler(Looper.getMainLooper()).post {
            // LiveData.observeForever must run on the main thread, hence the post. Observers added
            // this way have no lifecycle owner and stay registered until removed explicitly.
            val liveData = workManager.getWorkInfoByIdLiveData(downloadRequest.id)
            liveData.observeForever(observer)
            // Drop both observers once the continuation is no longer active.
            liveData.observeForever(object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    // Checked on every WorkInfo emission, so the first update after the
                    // continuation finishes removes both observers.
                    if (!continuation.isActive) {
                        liveData.removeObserver(observer)
                        liveData.removeObserver(this)
                    }
                }
            })
        }

        // 6. Handle cancellation
        continuation.invokeOnCancellation {

            workManager.getWorkInfoByIdLiveData(downloadRequest.id).removeObserver(observer)
        }
    }
}
