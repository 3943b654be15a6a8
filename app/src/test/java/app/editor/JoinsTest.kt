package app.editor

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.action.CropImage
import app.asset.flow.DownloadedFileType
import app.editor.event.MediaFileCropped
import app.editor.event.ToolClicked
import app.filter.EditorSession
import app.layer.ImageLayer2
import app.model.CropInfo2
import app.state.OnStickerFileDownloaded
import app.toolbar.CropTool
import com.elvibex.entities.Media
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The editor's joins: the Crop tool and the crop screen's result, and a downloaded sticker, through EditorViewModel. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JoinsTest {
    private val editor by lazy { EditorSession(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)) }

    @After fun stop() = editor.close()

    @Test fun theCropToolAsksForTheCropScreenAndItsResultCutsTheLayersImage() {
        val layer = editor.image!!
        val asked = editor.vm.viewModelScope.async { editor.vm.eventFlowReadOnly.first { it is CropImage } }
        editor.send(ToolClicked(CropTool())) { asked.isCompleted }
        assertEquals(CropImage(layer.layerId, layer.imageUri!!, null), asked.getCompleted())
        val crop = CropInfo2(0f, 0.25f, 0f, 0.5f, 1f)
        editor.send(MediaFileCropped(layer.layerId, layer.imageUri!!, crop)) { editor.image?.cropInfo != null }
        val cropped = editor.image!!
        assertEquals(crop, cropped.cropInfo)
        assertEquals(listOf(20, 20), cropped.preparedImage!!.let { listOf(it.width, it.height) })
        assertEquals(cropped.frame.width, cropped.frame.height)
    }

    @Test fun aDownloadedStickerBecomesAStickerLayerAndItsDownloadIsDeleted() {
        val download = File.createTempFile("sticker", ".png").apply {
            Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, outputStream())
        }
        editor.vm.addStickerLayer(OnStickerFileDownloaded(download.path, DownloadedFileType.PNG))
        editor.send(app.editor.event.DismissDialog) { editor.vm.editorStateFlow.value.layers.size == 3 }
        val sticker = editor.vm.editorStateFlow.value.layers[2] as ImageLayer2
        assertTrue(sticker.isSticker && sticker.media is Media.Image)
        assertTrue(File(sticker.imageUri!!).path.startsWith(editor.projectDir + "/Photos/"))
        assertEquals(listOf(30, 10), sticker.preparedImage!!.let { listOf(it.width, it.height) })
        assertFalse(download.exists())
    }
}
