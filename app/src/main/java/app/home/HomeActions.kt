/*
 * Turns the home response into pages and carries out the actions that tapped items name.
 * handlePresetAction chooses between a route and a download by the action's target. Routes go
 * through select, which navigates on the main thread. Downloads go through download, which passes
 * each loader state to both callbacks and returns the saved file's path.
 */
package app.home

import android.net.Uri
import app.asset.flow.DownloadState
import app.asset.flow.DownloadedFileType
import app.asset.flow.ErrorState
import app.asset.flow.ImageSource
import app.asset.flow.SrcsetResolver
import app.asset.flow.LoadingState
import app.asset.flow.PresetLayoutBuilder
import app.asset.flow.ProgressState
import app.asset.flow.SuccessState
import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.components.PresetComponent
import app.components.ShortcutsComponent
import app.icons.DownloadStarted
import app.icons.ErrorResult
import app.icons.Progress
import app.icons.SuccessResult
import app.pages.Page
import app.preset.PresetLoader
import app.projects3.editorRoute
import app.templates.TemplatesState
import app.ui.destinations.NavControllerHolder
import com.elvibex.entities.Action
import com.elvibex.entities.CreateDesignValue
import com.elvibex.entities.NormalValue
import com.elvibex.entities.PresetResponse
import com.elvibex.entities.PresetValue
import com.elvibex.entities.Target
import com.elvibex.entities.TemplateValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The home page as the screen shows it: the search bar and the shortcuts go to their own places,
 * the rest is page 0; each shortcut (a preset) is one more page, loaded when it is selected.
 */
fun Result<PresetResponse>.uiModelMapper(mapper: PresetLayoutBuilder): TemplatesState = fold(
    onSuccess = { response ->
        val components = mapper.buildItems(response)
        val shortcuts = components.firstOrNull { it is ShortcutsComponent } as ShortcutsComponent?
        val preset = components.firstOrNull { it is PresetComponent } as PresetComponent?
        val rest = components.filter { it !is ShortcutsComponent && it !is PresetComponent }
        val others = (shortcuts?.items as List<*>?).orEmpty().indices.map { Page(it + 1, null) }
        val pages = listOf(Page(0, rest)) + others
        HomeLoadedState(preset, shortcuts, pages, pages.first())
    },
    onFailure = { HomeErrorState(it.message ?: it.toString()) },
)

/** Opens a route: the preset screen, browse templates, the editor or the paywall. */
suspend fun NavControllerHolder.select(event: HomeEvent) = withContext(Dispatchers.Main) {
    // Runs on Dispatchers.Main, so callers on background dispatchers can navigate. launchSingleTop
    // stops a repeated paywall request from stacking a second copy of the same store screen.
    when (event) {
        is ShowPaywall -> navController.navigate("store/${event.placement.placementId}") { launchSingleTop = true }
        is ActionLambda -> navController.navigate(event.route)
    }
}

/**
 * Runs a clicked item's action: preset and templates open their screens, create_design a blank
 * canvas of the given aspect, download_template downloads the template and opens it in the editor,
 * use_asset downloads a png, jpg or svg asset and hands it on as a SuccessState.
 */
suspend fun handlePresetAction(
    holder: NavControllerHolder,
    loader: PresetLoader,
    action: Action,
    onProgress: (DownloadState) -> Unit,
    downloadActions: (DownloadState) -> Unit,
) {
    // Each target expects its own value type (PresetValue, TemplateValue, CreateDesignValue or
    // NormalValue), and the casts below throw if the value has another type.
    val value = action.value
    when (action.target) {
        // A null title becomes empty. Uri.encode keeps the title in one path segment, so "Summer
        // Sale" becomes Summer%20Sale.
        Target.PRESET -> (value as PresetValue).let { holder.select(ActionLambda("preset/${it.id}/${Uri.encode(it.title.orEmpty())}")) }
        Target.TEMPLATES -> (value as TemplateValue).let {
            // Category ids are joined with commas: categories a and b give
            // BrowseTemplatesScreen/a,b/<encoded title>.
            holder.select(ActionLambda("BrowseTemplatesScreen/${it.templateFilter.categories.joinToString(",") { c -> c.id }}/${Uri.encode(it.title)}"))
        }
        Target.CREATE_DESIGN -> holder.select(ActionLambda(editorRoute(CanvasSetup((value as CreateDesignValue).aspect ?: 1.2f))))
        Target.DOWNLOAD_TEMPLATE -> {
            value as NormalValue
            // A missing download link or a failed download ends the action without navigating. The
            // archive is saved as template_<id>.zip, and the editor then opens it with the aspect
            // falling back to 1.2.
            val path = download(loader, value.downloadLink ?: return, "template_${value.id}.zip", onProgress, downloadActions) ?: return
            holder.select(ActionLambda(editorRoute(CanvasSetup(value.aspect?.toFloat() ?: 1.2f, ProjectReference(path, false)))))
        }
        Target.USE_ASSET -> {
            value as NormalValue
            // The file's original URL is preferred, then its high-quality srcset URL, then the
            // plain download link.
            val url = value.file?.let { it.orgFileUrl ?: SrcsetResolver(0, it).getSrcsetUrl(ImageSource.HIGH) } ?: value.downloadLink
            // Without a stated extension, the text after the URL's last dot is used, so .../b.svg
            // gives svg. The match against DownloadedFileType names ignores case, so "PNG" and
            // "png" pick the same type.
            val ext = value.ext ?: url?.substringAfterLast('.')
            val type = DownloadedFileType.entries.firstOrNull { it.name.equals(ext, true) }
            if (type == null || url == null) {
                // This error goes only to downloadActions, not to onProgress. A missing extension
                // shows as "null" in the message.
                downloadActions(ErrorState("Unsupported file: $ext"))
                return
            }
            // The file name uses the normalised extension: id 42 of type PNG becomes asset_42.png.
            val path = download(loader, url, "asset_${value.id}.${type.name.lowercase()}", onProgress, downloadActions) ?: return
            downloadActions(SuccessState(path, type))
        }
        null -> Unit
    }
}

/** Downloads [url] into the cache directory, reporting its states; the file's path, or null on failure. */
private suspend fun download(
    loader: PresetLoader, url: String, name: String,
    onProgress: (DownloadState) -> Unit, downloadActions: (DownloadState) -> Unit,
): String? {
    // Set only by a SuccessResult. It stays null when the flow ends without one, and callers treat
    // null as failure.
    var path: String? = null
    // The file goes under java.io.tmpdir. collect suspends until the loader's flow completes.
    loader.loadPreset(url, File(System.getProperty("java.io.tmpdir"), name).path).collect {
        val state = when (it) {
            is DownloadStarted -> LoadingState
            is Progress -> ProgressState(it.percentage)
            is SuccessResult -> { path = it.filePath; onProgress(ProgressState(100)); null }
            is ErrorResult -> ErrorState(it.message)
            else -> null
        }
        // Each mapped state reaches onProgress first, then downloadActions. Success reaches only
        // onProgress, as 100 percent, because its path is returned instead. Unknown results are
        // dropped.
        if (state != null) {
            onProgress(state)
            downloadActions(state)
        }
    }
    return path
}
