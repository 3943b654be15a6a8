/*
 * Event that pairs an Action with a callback that takes the resulting DownloadState values.
 */
package app.asset.flow

import com.elvibex.entities.Action

data class OnActionClicked(val action: Action, val downloadActions: (DownloadState) -> Unit) :
    AssetEvent
