package layers

/** The image steps' name for the editor's image layer. */
typealias ImageLayer = app.layer.ImageLayer2
