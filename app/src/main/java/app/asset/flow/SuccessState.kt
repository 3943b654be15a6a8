/*
 * Download state for success, holding the file path and type, and printed in the form
 * Success(filePath=..., downloadedFileType=...).
 */
package app.asset.flow

data class SuccessState(val filePath: String, val downloadedFileType: DownloadedFileType) :
    DownloadState() {
    override fun toString(): String = "Success(filePath=$filePath, downloadedFileType=$downloadedFileType)"
}
