/*
 * Holds the crop screen's state flow, seeded from the constructor values, and hands every event to
 * a new CropEventHandler. That handler reads the public properties and writes to state directly,
 * while uiState offers the same flow read-only.
 */
package app.crop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.image.BitmapLoader
import app.image.ConfigHolder
import app.ui.destinations.EventChannel
import com.elvibex.entities.CropInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CropViewModel(
    val layerId: String,
    val cropInfo: CropInfo?,
    val repository: EventChannel,
    val imageUri: String,
    val platformCommons: BitmapLoader,
    val dispatchersProvider: ConfigHolder,
) : ViewModel() {

    val state = MutableStateFlow(
        CropImageState(
            layerId = layerId,
            imageUri = imageUri,
            cropInfo = cropInfo
        )
    )

    val uiState = state.asStateFlow()

    fun onEvent(event: CropEvent) {
        // Each event gets its own coroutine, so a LoadImage still waiting on decoding can finish
        // after later events have run.
        viewModelScope.launch {
            CropEventHandler(
                event,
                this@CropViewModel
            ).handle()
        }
    }
}
