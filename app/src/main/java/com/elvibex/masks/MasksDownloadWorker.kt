/*
 * A WorkManager coroutine worker, whose repository comes from Koin, judges each run by the first
 * list emitted from the repository's urlsList flow; enqueueMasksCatalogue schedules it as unique
 * one-time work.
 */
package com.elvibex.masks

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.MasksRepository

class MasksDownloadWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
    val repository: MasksRepository by inject()

    override suspend fun doWork(): Result {
        try {
            // firstOrNull suspends until the flow emits once or completes; a flow that completes
            // without emitting is treated as an empty list.
            val masksUrls = repository.urlsList.firstOrNull() ?: emptyList()
            return if (masksUrls.isEmpty()) {
                Result.failure()
            } else {
                Result.success()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, which is printed; the run then reports failure.
        return Result.failure()
    }
}

/** Fetches the masks catalogue into the database; a fetch already queued or running is kept (the masks panel and its Retry). */
fun enqueueMasksCatalogue(context: Context) {
    WorkManager.getInstance(context).enqueueUniqueWork("masks_catalogue", ExistingWorkPolicy.KEEP, OneTimeWorkRequestBuilder<MasksDownloadWorker>().build())
}
