package app.editor.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.editor.event.BackgroundLayerColorValueChanged
import app.editor.event.BackgroundSelected
import app.editor.event.EditorEvent
import app.editor2.SolidColor
import app.editor2.TransparentColor
import app.toolbar.BackgroundOption
import com.elvibex.editor.models.BottomSheetType

/**
 * The Background category's sheet (the first commit keeps no panel for it, only its events): a row
 * of colours for the canvas background (none clears it) and an image from the gallery. A fuller
 * colour choice belongs to the colour picker panel.
 */
@Composable
fun BackgroundPanel(sheet: BottomSheetType, onEvent: (EditorEvent) -> Unit) {
    if ((sheet as? BottomSheetType.Form)?.tool !is BackgroundOption) return
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onEvent(BackgroundSelected(uri.toString(), null))
    }
    Row(Modifier.fillMaxWidth().padding(8.dp).testTag("backgroundColors"), Arrangement.SpaceEvenly, Alignment.CenterVertically) {
        listOf(Color.White, Color.Black, Color(0xFFE53935), Color(0xFF1E88E5), Color(0xFFFDD835), Color.Transparent).forEach { color ->
            val value = if (color == Color.Transparent) TransparentColor() else SolidColor(color.value.toLong())
            Box(Modifier.size(32.dp).border(1.dp, Color.Gray, CircleShape).background(color, CircleShape)
                .testTag("background $color").clickable { onEvent(BackgroundLayerColorValueChanged(value)) })
        }
        TextButton({ pick.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }) { Text("Image") }
    }
}
