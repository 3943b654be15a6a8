package app.state

import app.masks.ui.StateUpdateLambda
import com.elvibex.entities.Icon

/**
 * isPremium decides whether a paywall is shown before downloading.
 */
data class OnDownloadClicked(val icon: Icon, val isPremium : Boolean, val downloadActions: StateUpdateLambda) : StickerEvent
