package app.icons

/** A download's state, as DownloadFlow emits it: DownloadStarted, Progress, then SuccessResult or ErrorResult. */
abstract class ApiResult

/** The download has begun (DownloadFlow's first emission). */
object DownloadStarted : ApiResult()
