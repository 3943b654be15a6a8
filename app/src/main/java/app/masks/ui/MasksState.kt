package app.masks.ui

import app.filter3.MaskGroup

/** What the masks panel shows: loading, the mask groups, or an error (ErrorState). */
sealed class MasksState {
    data object Loading : MasksState()
    data class Loaded(val items: List<MaskGroup>) : MasksState()
}
