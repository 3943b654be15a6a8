/*
 * Carries a fill status, an optional color and opacity, and an update strategy.
 */
package app.editor.event

import app.editor2.ColorValue2
import com.elvibex.entities.ContentFillStatus

/**
 * By default the status is ACTIVE, color and opacity are null, and the strategy is Immediate.
 */
data class FillColorValueChanged(
    val status: ContentFillStatus = ContentFillStatus.ACTIVE,
    val color: ColorValue2? = null,
    val opacity: Float? = null,
    val updateStrategy: UpdateStrategy = UpdateStrategy.Immediate
) : ObjectChangeEvent
