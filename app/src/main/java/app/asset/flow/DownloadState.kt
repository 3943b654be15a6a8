/*
 * The download states an item receives, a page mapper alias and the srcset choice. LoadingState is
 * one shared object, while ProgressState values are compared by their percent.
 */
package app.asset.flow

import app.components.Component

/** The state of an action's download, handed to the clicked item's downloadActions. */
abstract class DownloadState

/** The download has begun. */
object LoadingState : DownloadState() {
    /**
     * Gives log lines a readable name instead of the object's default one.
     */
    override fun toString(): String = "Loading"
}

/** The download's progress in percent. */
data class ProgressState(val progress: Int) : DownloadState()

/** The home view model's page mapper. */
typealias UiMapperFactory = PresetLayoutBuilder

/** The mapper that turns a preset response into the page's components. */
fun UiMapperFactory.get(): PresetLayoutBuilder = this

/** Which srcset entry a grid item shows. */
enum class ImageSource { HIGH }
