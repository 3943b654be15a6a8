package app.asset.flow

/** A file download's state as the panels show it: LoadingState, SuccessState, ErrorState. */
abstract class DownloadState

/** The download is running. */
object LoadingState : DownloadState() {
    override fun toString(): String = "Loading"
}
