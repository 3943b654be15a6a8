/*
 * Looks up fonts and strings by name in the app's resources through one shared application
 * instance, which must be assigned before any lookup because getApplication reads the lateinit
 * field. loadFont first tries a bundled font resource named after the file, then falls back to
 * reading the file from the given directory, and returns null when neither works. The two
 * @JvmStatic lookups log any failure and then rethrow it.
 */
package app.image

import android.app.Application
import android.graphics.Typeface
import android.util.Log
import com.elvibex.app.android.App
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import java.io.File

object ResourceLookup {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so every
     * method here depends on it being set first.
     */
    lateinit var application: App

    fun getApplication(): Application {
        return application
    }

    fun loadFont(fontName: String, fontsDirectory: String): FontFamily? {
        var compose_font: FontFamily? = null
        val resources = getApplication().resources
        // Example: "Open Sans-Bold.ttf" becomes "open_sans_bold", a valid resource name.
        val fontFamilyTranslated = fontName
            .substringBefore(".")
            .lowercase()
            .replace(" ", "_")
            .replace("+", "_")
            .replace("-", "_")
        // getIdentifier returns 0 when no font resource has that name, and that 0 selects the file
        // fallback below.
        var font_id = resources.getIdentifier(
            fontFamilyTranslated,
            "font", getApplication().getPackageName()
        )

        // Load font bundled as a resource
        if (font_id != 0) {
            compose_font = FontFamily(
                listOf(
                    Font(
                        font_id,
                        FontWeight.Normal,
                        FontStyle.Normal,
                        FontLoadingStrategy.Blocking,
                        FontVariation.Settings()
                    )
                )
            )
            // Load font from the fonts directory
        } else {
            // The fallback path uses the untranslated fontName, extension included.
            var fontFile2 = "${fontsDirectory}/${fontName}"
            val file = File(fontFile2)
            if (file.exists()) {
                try {
                    val typeface = Typeface.createFromFile(file)
                    compose_font = FontFamily(typeface)
                } catch (e: Exception) {
                    // A file that exists but fails to load leaves compose_font null.
                    e.printStackTrace()
                }
            }
        }
        return compose_font
    }

    @JvmStatic
    fun getFontResourceId(resourceName: String): Int {
        val result = runCatching {
            val resourceId = getApplication().getResources()
                .getIdentifier(resourceName, "font", getApplication().getPackageName())
            require(resourceId != 0) {
                "Font resource not found for ID: $resourceId, and resource name: $resourceName"
            }
            resourceId
        }

        if (result.isFailure) {
            Log.e("Resources", "Failed to load font resource: $resourceName")
        }

        // After the log, getOrThrow rethrows the IllegalArgumentException from require, or the
        // lookup's own exception.
        return result.getOrThrow()
    }

    @JvmStatic
    fun getStringResource(resourceName: String, vararg formatArgs: Any?): String {
        val result = runCatching {
            val resourceId = getApplication().getResources()
                .getIdentifier(resourceName, "string", getApplication().getPackageName())
            require(resourceId != 0) { "String resource not found for ID: $resourceName" }
            // formatArgs fill the format placeholders of the resolved string.
            getApplication().getString(resourceId, *formatArgs)
        }

        if (result.isFailure) {
            Log.e("Resources", "Failed to load resource: $resourceName")
        }

        return result.getOrThrow()
    }
}
