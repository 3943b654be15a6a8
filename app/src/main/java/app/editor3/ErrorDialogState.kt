/*
 * Holds what an error dialog shows: whether it is visible, its message, and whether it can be
 * cancelled. A map-based saver lets Compose keep that state across recreation.
 */
package app.editor3

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver

data class ErrorDialogState(
    val showDialog: Boolean,
    val errorMessage: String?,
    val isCancelable: Boolean,
) {
    companion object {
        /**
         * Restore casts each key back. A map missing showDialog or isCancelable throws on the
         * non-null cast, while a missing errorMessage comes back as null.
         */
        val stateSaver: Saver<ErrorDialogState, Any> = mapSaver(
            save = {
                mapOf(
                    "showDialog" to it.showDialog,
                    "errorMessage" to it.errorMessage,
                    "isCancelable" to it.isCancelable
                )
            },
            restore = {
                ErrorDialogState(
                    showDialog = it["showDialog"] as Boolean,
                    errorMessage = it["errorMessage"] as String?,
                    isCancelable = it["isCancelable"] as Boolean
                )
            }
        )

        /**
         * Hides the dialog but keeps the message and the cancelable flag.
         */
        fun ErrorDialogState.dismissed(): ErrorDialogState =
            copy(showDialog = false)
    }
}
