package app.encoding

/**
 * Groups the fill, stroke, shadow, palette and frame encoders into one set of dependencies.
 */
class ElementEncoder(
    val fillFactoryEncoder: FillEncoder,
    val strokeFactoryEncoder: StrokeEncoder,
    val shadowFactoryEncoder: ShadowEncoder,
    val paletteFactoryEncoder: PaletteEncoder,
    val frameFactoryEncoder: FrameEncoder,
)
