/*
 * Unwraps the clicked Action from a StickerScreenEvent holding OnActionClicked and hands it to
 * navigate with the view model's channel and router. Any other event shape throws on the casts.
 */
package app.state

import app.asset.flow.OnActionClicked
import app.common.navigate
import com.elvibex.entities.Action

class HandleStickerAction(private val viewModel: StickerViewModel, private val action: StickerEvent) {

    suspend operator fun invoke() {
        val clickedAction: Action = ((action as StickerScreenEvent).presetActions as OnActionClicked).action
        navigate(viewModel.eventChannel, viewModel.navRouter, clickedAction, {}, { action })
    }
}
