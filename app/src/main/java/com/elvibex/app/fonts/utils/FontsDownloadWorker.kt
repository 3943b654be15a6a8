/*
 * Background job that downloads a font file into the app's fonts folder. It publishes the
 * percentage as work progress and returns the saved path or the error message as output.
 */
package com.elvibex.app.fonts.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.export.FileStorage
import app.icons.ErrorResult
import app.icons.Progress
import app.icons.ResponseRepository
import app.icons.SuccessResult
import app.image.BitmapLoader

/**
 * Downloads the font at "file_url" into filesDir/fonts/"file_name", reporting "progress"; the output
 * holds "file_path", or the failure's "error".
 */
class FontsDownloadWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val responseRepository: ResponseRepository,
    private val bitmapLoader: BitmapLoader,
    private val fileStorage: FileStorage,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val dir = fileStorage.createDirectory(bitmapLoader.getFilesDirPath(), "fonts")
        val target = "$dir/${inputData.getString("file_name")}"
        // Stays failure when the flow ends without a success or error state.
        var result = Result.failure()
        // A missing url is passed on as an empty string. States are handled in order, so a later
        // state replaces an earlier result.
        responseRepository.downloadFile(inputData.getString("file_url").orEmpty(), target).collect { state ->
            when (state) {
                is Progress -> setProgressAsync(workDataOf("progress" to state.percentage.toFloat()))
                is SuccessResult -> result = Result.success(workDataOf("file_path" to state.filePath))
                is ErrorResult -> result = Result.failure(workDataOf("error" to state.message))
            }
        }
        return result
    }
}
