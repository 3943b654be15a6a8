/*
 * A download request for an icon, where downloadActions receives the resulting DownloadState
 * updates.
 */
package app.state

import app.asset.flow.DownloadState
import com.elvibex.entities.Icon

data class OnDownloadClicked(val icon: Icon, val isPremium : Boolean, val downloadActions: (DownloadState) -> Unit) : StickerEvent
