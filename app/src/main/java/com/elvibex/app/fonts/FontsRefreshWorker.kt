/*
 * Background job that forces a fresh fetch of the fonts list and reports success once the flow
 * completes.
 */
package com.elvibex.app.fonts

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.fonts3.Exporter
import kotlinx.coroutines.flow.collect

/** Refreshes the cached fonts catalogue from the server (FontsRepository caches it as "fonts_api"). */
class FontsRefreshWorker(
    context: Context,
    params: WorkerParameters,
    private val exporter: Exporter,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = try {
        // Drains the flow and drops each value; any exception ends as failure, with no retry.
        exporter.getFonts(forceRefresh = true).collect()
        Result.success()
    } catch (e: Exception) {
        e.printStackTrace()
        Result.failure()
    }
}
