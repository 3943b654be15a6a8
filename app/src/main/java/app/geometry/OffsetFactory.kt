/*
 * Builds a Compose IntOffset from integer x and y values.
 */
package app.geometry

import androidx.compose.ui.unit.IntOffset

object OffsetFactory {
    fun offset(x: Int, y: Int): IntOffset = IntOffset(x, y)
}
