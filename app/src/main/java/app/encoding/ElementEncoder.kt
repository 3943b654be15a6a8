/*
 * Groups the fill, stroke, shadow, palette and frame encoders behind one object; each short-named
 * getter returns the constructor property it mirrors, so both names reach the same instance.
 */
package app.encoding

class ElementEncoder(
    val fillFactoryEncoder: FillEncoder,
    val strokeFactoryEncoder: StrokeEncoder,
    val shadowFactoryEncoder: ShadowEncoder,
    val paletteFactoryEncoder: PaletteEncoder,
    val frameFactoryEncoder: FrameEncoder,
) {
    val fillEncoder: FillEncoder get() = fillFactoryEncoder
    val strokeEncoder: StrokeEncoder get() = strokeFactoryEncoder
    val shadowEncoder: ShadowEncoder get() = shadowFactoryEncoder
    val paletteEncoder: PaletteEncoder get() = paletteFactoryEncoder
    val frameEncoder: FrameEncoder get() = frameFactoryEncoder
}
