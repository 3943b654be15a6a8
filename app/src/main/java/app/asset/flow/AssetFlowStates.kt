package app.asset.flow

/** StateUpdateHandler's names for the download states an item's downloadActions receives. */
typealias AssetFlowState = DownloadState

/** The download has begun (LoadingState). */
typealias Idle = LoadingState

/** The download's progress in percent (ProgressState). */
typealias Progress = ProgressState
