package app.layer

/** The editor actions' name for the image layer. */
typealias ImageLayer = ImageLayer2
