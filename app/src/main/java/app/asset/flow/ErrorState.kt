/*
 * Download state that carries an error message, which may be null, and prints as Error(error=...).
 */
package app.asset.flow

data class ErrorState(val errorMessage: String?) : DownloadState() {
    override fun toString(): String = "Error(error=$errorMessage)"
}
