package app.fonts

/** The fonts the editor's text tools read: the fonts repository. */
typealias FontsManager = FontsRepository
