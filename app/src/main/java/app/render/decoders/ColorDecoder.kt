package app.render.decoders

/** The fill decoder's colour dependency; it holds nothing. */
class ColorDecoder
