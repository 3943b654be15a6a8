package app.image

import app.support2.G_2
import android.app.Application
import android.graphics.Typeface
import android.util.Log
import com.elvibex.app.android.App
import e1.H_2
import e1.o_2
import e1.r
import e1.y_2
import e1.z_2
import java.io.File

object ResourceLookup {
    /**
     * Must be assigned before any lookup, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: App

    fun getApplication(): Application {
        return application
    }

    fun loadFont(fontName: String, fontsDirectory: String): o_2? {
        var compose_font: o_2? = null
        val resources = getApplication().resources
        // The file extension is dropped, the name lowercased, and spaces, plus and minus become
        // underscores, so "Open Sans-Bold.ttf" looks up "open_sans_bold".
        val fontFamilyTranslated = fontName
            .substringBefore(".")
            .lowercase()
            .replace(" ", "_")
            .replace("+", "_")
            .replace("-", "_")
        var font_id = resources.getIdentifier(
            fontFamilyTranslated,
            "font", getApplication().getPackageName()
        )

        // Load font bundled as a resource
        if (font_id != 0) {
            compose_font = r(
                listOf(
                    H_2(
                        font_id,
                        z_2.o,
                        0,
                        y_2(),
                        0
                    )
                )
            )
            // Load font from the fonts directory
        } else {
            // The untransformed name, extension included, is used for the file path.
            var fontFile2 = "${fontsDirectory}/${fontName}"
            val file = File(fontFile2)
            if (file.exists()) {
                try {
                    val typeface = Typeface.createFromFile(file)
                    compose_font = G_2.c(typeface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return compose_font
    }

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

        // Failures are logged first, then rethrown as the original IllegalArgumentException.
        return result.getOrThrow()
    }

    fun getStringResource(resourceName: String, vararg formatArgs: Any?): String {
        val result = runCatching {
            val resourceId = getApplication().getResources()
                .getIdentifier(resourceName, "string", getApplication().getPackageName())
            require(resourceId != 0) { "String resource not found for ID: $resourceName" }
            // formatArgs are applied as the format arguments of the string resource.
            getApplication().getString(resourceId, *formatArgs)
        }

        if (result.isFailure) {
            Log.e("Resources", "Failed to load resource: $resourceName")
        }

        return result.getOrThrow()
    }
}
