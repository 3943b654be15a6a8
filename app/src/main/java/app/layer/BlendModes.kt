/*
 * Lists the editor's blend modes in a fixed order and maps stored names back to them.
 */
package app.layer

/** The 16 blend modes in index order, and the lookup of a stored blend mode name. */
object BlendModes {
    /**
     * A mode's position in this list is its index. toBlendMode matches on each mode's name, so
     * null or a name that matches nothing gives NormalBlendMode.
     */
    @JvmStatic
    val all: List<BlendMode> = listOf(
        NormalBlendMode.INSTANCE, DarkenBlendMode.INSTANCE, MultiplyBlendMode.INSTANCE, ColorBurnBlendMode.INSTANCE,
        LightenBlendMode.INSTANCE, ScreenBlendMode.INSTANCE, ColorDodgeBlendMode.INSTANCE, OverlayBlendMode.INSTANCE,
        SoftLightBlendMode.INSTANCE, HardLightBlendMode.INSTANCE, DifferenceBlendMode.INSTANCE, ExclusionBlendMode.INSTANCE,
        HueBlendMode.INSTANCE, SaturationBlendMode.INSTANCE, ColorBlendMode.INSTANCE, LuminosityBlendMode.INSTANCE
    )

    /** The mode stored under [name] ("multiplyBlendMode"); normal when absent or unknown. */
    fun toBlendMode(name: String?): BlendMode = all.firstOrNull { it.name == name } ?: NormalBlendMode.INSTANCE
}
