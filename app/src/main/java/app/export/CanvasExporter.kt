package app.export

import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import java.util.UUID

/** The editor's canvas exports: a PNG in the gallery (Pictures) and a one-page PDF at a chosen URI. */
class CanvasExporter(private val application: Application) {

    fun saveToGallery(bitmap: ImageBitmap): Result<Uri> = runCatching {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${UUID.randomUUID()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // the column came with API 29: below it an insert naming it fails (the provider then picks the place itself)
            if (Build.VERSION.SDK_INT >= 29) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = application.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        resolver.openOutputStream(uri)!!.use { bitmap.asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        uri
    }

    fun exportPdf(bitmap: ImageBitmap, uriPath: String): Result<Unit> = runCatching {
        val image = bitmap.asAndroidBitmap()
        val document = PdfDocument()
        try {
            val page = document.startPage(PdfDocument.PageInfo.Builder(image.width, image.height, 1).create())
            page.canvas.drawBitmap(image, 0f, 0f, null)
            document.finishPage(page)
            application.contentResolver.openOutputStream(Uri.parse(uriPath))!!.use { document.writeTo(it) }
        } finally {
            document.close()
        }
    }
}
