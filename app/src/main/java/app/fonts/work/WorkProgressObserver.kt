package app.fonts.work

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import kotlinx.coroutines.CancellableContinuation

/**
 * Observes the font download's work: reports its "progress" (0 when absent), and once the work has
 * finished resumes the download with the output's "file_path" (an "error" output fails it; a failed
 * or cancelled work gives null).
 */
class WorkProgressObserver(
    private val onProgress: (Float) -> Unit,
    private val continuation: CancellableContinuation<String?>,
) : Observer<WorkInfo?> {
    override fun onChanged(value: WorkInfo?) {
        onProgress(value?.progress?.keyValueMap?.get("progress") as? Float ?: 0f)
        if (value == null || !value.state.isFinished) return
        if (value.state == WorkInfo.State.SUCCEEDED) {
            val error = value.outputData.getString("error")
            if (error != null) {
                continuation.resumeWith(Result.failure(Exception(error)))
                return
            }
            continuation.resumeWith(Result.success(value.outputData.getString("file_path")))
        } else {
            continuation.resumeWith(Result.success(null))
        }
    }
}
