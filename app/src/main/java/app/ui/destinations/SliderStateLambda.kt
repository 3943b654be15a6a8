/*
 * Collects the view model's event flow for as long as the calling coroutine runs, handing each
 * event to an EventCollector built with 1, the holder and the Json.
 */
package app.ui.destinations

import app.main.MainActivityViewModel
import app.ui.event.EventCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

class SliderStateLambda(
    val viewModel: MainActivityViewModel,
    val holder: NavControllerHolder,
    val json: Json
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.events.collect(EventCollector(1, holder, json))
    }
}
