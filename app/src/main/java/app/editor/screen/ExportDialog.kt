/*
 * Lets the user pick an export size and kind, then turns the kind into its editor event with the
 * size packed into a Long. The chosen size starts at the canvas size, changes through the slider,
 * and is read when a kind is tapped. Below API 29, saving to photos first goes through a
 * permission request launcher. The PermissionDialog takes the export dialog's place while it is
 * visible, because its visibility is checked on each composition.
 */
package app.editor.screen

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.common.PackedSizeFactory
import app.compose.util.ComposeUtils
import app.editor.event.CopyToClipboard
import app.editor.event.EditorEvent
import app.editor.event.ExportImageAsPDF
import app.editor.event.SaveProjectToPhotos
import app.editor.event.SetAsWidget
import app.editor.event.ShareImage
import app.editor.event.ShareProject
import app.editor3.EditorState
import app.permission.ui.PermissionDialog
import app.permission.ui.StoragePermissionChecker
import app.resources.ResourceSupplier
import app.ui.LoadingState
import app.ui.SuccessState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** The export kinds the dialog lists, each as its event for a packed export size. */
val exportKinds: List<Pair<String, (Long) -> EditorEvent>> = listOf(
    "Save to photos" to ::SaveProjectToPhotos, "Copy" to ::CopyToClipboard, "Share image" to ::ShareImage,
    "Share project" to ::ShareProject, "PDF" to ::ExportImageAsPDF, "Set as widget" to ::SetAsWidget,
)

/**
 * The editor's export dialog: the export kinds at the size chosen on the first commit's slider (the canvas'
 * size in pixels, "Custom", or 1280, 2048, 3840 and, but on a low-end device, 7680 px square);
 * choosing one sends it and closes. Saving to photos first asks for the
 * storage permissions the checker finds missing where writing to Pictures needs them (below API 29);
 * refused, the permission dialog explains and offers the settings.
 */
@Composable
fun ExportDialog(state: EditorState, onEvent: (EditorEvent) -> Unit, onDismiss: () -> Unit) {
    // Unwraps ContextWrapper layers to the hosting Activity, which the storage checker is built
    // from.
    val activity = LocalContext.current.activity()
    val permissionDialog = remember(activity) { PermissionDialog(StoragePermissionChecker(activity)) }
    // Plain remember, so the slider's choice starts again from the canvas size each time the
    // dialog opens.
    var chosen by remember { mutableStateOf(state.canvasSize) }
    // Repacked on every recomposition, so both choose and the permission callback see the latest
    // choice.
    val size = PackedSizeFactory.pack(chosen.width, chosen.height)
    // Saving goes ahead only when every requested permission is granted; an empty result, as from
    // a cancelled request, counts as refused and shows the permission dialog.
    val request = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.isNotEmpty() && granted.values.all { it }) { onEvent(SaveProjectToPhotos(size)); onDismiss() } else permissionDialog.show()
    }
    // From API 29 on, missing is always empty, so every kind is sent at once; below that, only
    // saving to photos waits for the request.
    val choose = { make: (Long) -> EditorEvent ->
        val missing = if (Build.VERSION.SDK_INT < 29) permissionDialog.permissionChecker.getMissingStoragePermissions() else emptyList()
        val event = make(size)
        if (event is SaveProjectToPhotos && missing.isNotEmpty()) request.launch(missing.toTypedArray())
        else { onEvent(event); onDismiss() }
    }
    // one dialog at a time: the permission dialog stands in for this one while shown
    if (!permissionDialog.visible) AlertDialog(onDismiss, { TextButton(onDismiss) { Text("Close") } }, title = { Text("Export") }, text = {
        // scrolls where the slider and the kinds are taller than the screen leaves the dialog
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The custom label's resource is looked up once and then resolved for the current
            // locale.
            val custom = stringResource(remember { ResourceSupplier(27).invoke() as StringResource })
            // Low-end devices get four labels, other devices five.
            val labels = listOf(custom, "1280", "2048", "3840") + listOfNotNull("7680".takeUnless { state.isLowEndDevice })
            // The slider's result replaces chosen, which the next tap packs.
            ComposeUtils.canvasSizeSlider(Modifier.padding(horizontal = 12.dp), labels, { chosen = it }, state.canvasSize, state.isLowEndDevice)
            // Each row builds its event only when tapped, through choose.
            exportKinds.forEach { (label, make) -> Text(label, Modifier.fillMaxWidth().clickable { choose(make) }.padding(12.dp)) }
            // The share state shows a progress bar while loading and Done on success; any other
            // state shows nothing.
            when (state.shareSheetActionsState) {
                is LoadingState -> LinearProgressIndicator(Modifier.fillMaxWidth())
                is SuccessState -> Text("Done", Modifier.padding(12.dp))
                else -> {}
            }
        }
    })
    // Always composed, so the permission dialog can appear once the export dialog hides.
    permissionDialog.Content(openSettings = true)
}

/**
 * Follows baseContext until it reaches an Activity; a context that is neither an Activity nor a
 * ContextWrapper throws ClassCastException.
 */
private tailrec fun Context.activity(): Activity = if (this is Activity) this else (this as ContextWrapper).baseContext.activity()
