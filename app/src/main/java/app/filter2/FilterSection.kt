package app.filter2

import android.app.Application
import androidx.compose.ui.graphics.ImageBitmap
import app.image.BitmapLoader

/** One titled section of [FilterCatalog]: its presets, in carousel order. */
data class FilterSection(val apiType: String, val titleKey: String, val presets: List<FilterPreset>)

/** A lookup-table preset: the drawable [resourceName] of its LUT, the name stored in project JSON. */
data class FilterPreset(val resourceName: String, val jsonName: String, val isPro: Boolean)

/** What the filters need from the platform: the application and the bitmap loader. */
interface FilterHost {
    val context: Application
    val settings: BitmapLoader
}

/** The lookup image of [lutName], a drawable decoded at its stored size (512x512). */
fun TintedBg(host: FilterHost, lutName: String): ImageBitmap =
    host.settings.loadResourceBitmap(lutName, false)
