package app.catalog

import app.fonts.work.FontsDependencies

/** The fonts' local data source: the cached catalogue (file "fonts_api") and the bundled one, through deps. */
class Catalog(val deps: FontsDependencies)
