package app.asset.flow

import app.components.Component

/** The state of an action's download, handed to the clicked item's downloadActions. */
abstract class DownloadState

/** The download has begun. */
object LoadingState : DownloadState()

/** The download's progress in percent. */
data class ProgressState(val progress: Int) : DownloadState()

/** The file types an asset may be used as. */
enum class DownloadedFileType { PNG, JPG, SVG }

/** An event of a preset page's item (click, search, downloaded sticker). */
interface AssetEvent

/** The home view model's page mapper. */
typealias UiMapperFactory = PresetLayoutBuilder

/** The mapper that turns a preset response into the page's components. */
fun UiMapperFactory.get(): PresetLayoutBuilder = this

/** Which srcset entry a grid item shows. */
enum class ImageSource { HIGH }
