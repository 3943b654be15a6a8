/*
 * Holds the fonts screen's state and one-shot events. On creation it collects font groups from
 * getFontsUseCase into state. DownloadFontJob then rewrites that state through updateFontSelection
 * and emits ApplyFont on eventChannel, while EventCollector reads events. The mutable flows are
 * internal, and code outside the module sees only read-only views.
 */
package app.fonts2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.export.AppSubscriptionStatus
import app.fonts3.ExportService
import app.fonts.work.FontsDownloader
import app.ui.destinations.EventChannel
import font.model.FontGroupModel
import font.model.FontModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

class FontsViewModel(
    val appContext: EventChannel,
    val fontsDownloadManager: FontsDownloader,
    val getFontsUseCase: ExportService,
    val appSubscriptionStatus: AppSubscriptionStatus
) : ViewModel() {

    /**
     * Has no replay and no buffer: with no collector an emitted event is dropped, and with
     * collectors emit suspends until each one has received it.
     */
    internal val eventChannel = MutableSharedFlow<FontsEvent>()
    val events: SharedFlow<FontsEvent> = eventChannel

    /**
     * Fonts start as null, so updateFontSelection returns null until the first list arrives.
     */
    internal val state = MutableStateFlow(FontsState())
    val stateFlow: StateFlow<FontsState> = state

    init {
        viewModelScope.launch {
            // Each emitted list replaces fonts wholesale and clears any error; the collection
            // lasts as long as viewModelScope.
            getFontsUseCase.loadFonts()
                .onEach { state.updateAndGet { it.copy(error = null) } }
                .collect { fonts ->
                    state.updateAndGet {
                        it.copy(
                            fonts = fonts,
                            error = null
                        )
                    }
                }
        }
    }

    // Rebuilds the font tree: the matching font gets the given flags, every other font is deselected.
    fun updateFontSelection(
        font: FontModel,
        isSelected: Boolean,
        isDownloaded: Boolean? = null,
        isDownloading: Boolean? = null
    ): List<FontGroupModel>? =
        state.value.fonts?.map { group ->
            group.copy(
                subGroups = group.subGroups.map { subGroup ->
                    subGroup.copy(
                        fonts = subGroup.fonts.map { item ->
                            val isSameFont = font.id == item.id
                            // Example: for font 7 with isDownloaded=true and isSelected=true, font
                            // 7 gets both flags. Every other font keeps its own download flags but
                            // is deselected. A null flag keeps the item's current value.
                            item.copy(
                                isDownloaded = (if (isSameFont) isDownloaded else null) ?: item.isDownloaded,
                                isSelected = if (isSameFont) isSelected else false,
                                isPremium = item.isPremium,
                                isDownloading = (if (isSameFont) isDownloading else null) ?: item.isDownloading
                            )
                        }
                    )
                }
            )
        }
}
