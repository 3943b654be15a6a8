/*
 * Event carrying the tapped preset, which is later matched by equality.
 */
package app.crop

data class PresetItemTapped(
    val preset: CropPresetItem
) : CropEvent
