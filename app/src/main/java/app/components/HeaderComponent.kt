/*
 * Immutable header description: optional caption, body and title texts with their own colours, an
 * optional call to action and background, all nullable.
 */
package app.components

import com.elvibex.entities.Bg
import com.elvibex.entities.BodyColor
import com.elvibex.entities.CaptionColor
import com.elvibex.entities.Cta
import com.elvibex.entities.TitleColor

data class HeaderComponent(
    val caption: String?,
    val body: String?,
    val title: String?,
    val captionColor: CaptionColor?,
    val bodyColor: BodyColor?,
    val titleColor: TitleColor?,
    val cta: Cta?,
    val bg: Bg?
) : Component()
