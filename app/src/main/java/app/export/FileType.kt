package app.export

/** The kinds of file the editor picks, exports and shares. */
enum class FileType { ZIP, PDF, PNG, SVG, IMAGE }
