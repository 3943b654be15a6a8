package app.fonts.work

import app.image.ResourceLookup

/** The text of the bundled raw resource of that name (res/raw). */
fun ResourceLookup.getString(name: String): String {
    val app = getApplication()
    return app.resources.openRawResource(app.resources.getIdentifier(name, "raw", app.packageName))
        .use { String(it.readBytes()) }
}
