/*
 * Sets a held Boolean state or fetches a repository, depending on kind: 0 and 2 write false, 1
 * writes true, and any other kind resolves MasksRepository through the worker's Koin container.
 */
package app.masks.ui

import androidx.compose.runtime.MutableState
import app.masks.data.MasksRepository
import com.elvibex.masks.MasksDownloadWorker

class BooleanSetterLambda(
    @JvmField val kind: Int,
    @JvmField val state: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0, 2 -> {
                (state as MutableState<Boolean>).value = false
                Unit
            }
            1 -> {
                (state as MutableState<Boolean>).value = true
                Unit
            }
            else -> (state as MasksDownloadWorker).getKoin().get<MasksRepository>()
        }
    }
}
