package app.navigation

/** The single instance that ResourceLoader(23) builds lazily; its members come with the screens that use it. */
object NavControllerHolder
