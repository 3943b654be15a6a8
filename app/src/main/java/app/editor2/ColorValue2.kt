package app.editor2

/** A colour value of a fill (solid, transparent, eyedropped, advanced, gallery image). */
interface ColorValue2
