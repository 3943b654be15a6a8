/*
 * Holds the masks screen state flow, which starts at Loading and is exposed again as uiState, and
 * on creation launches a viewModelScope coroutine that loads masks through the use case.
 */
package app.masks.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.masks.GetMasksUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MasksViewModel(val getMasksUseCase: GetMasksUseCase) : ViewModel() {
    val state = MutableStateFlow<MasksState>(MasksState.Loading)
    val uiState: MutableStateFlow<MasksState> = state

    init {
        viewModelScope.launch(block = LoadMasksContinuation(this))
    }
}
