package app.filter2

import android.app.Application
import app.image.BitmapLoader

/**
 * FilterContext — concrete [FilterHost] for the filter2 system.
 *
 * Holds the [Application] instance and a [BitmapLoader].
 */
class FilterContext(
    override val context: Application,
    override val settings: BitmapLoader
) : FilterHost
