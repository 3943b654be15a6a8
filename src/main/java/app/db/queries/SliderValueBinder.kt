/*
 * Two behaviours share one class, picked by which constructor ran. The first binds five values to
 * a statement at positions 1 to 5. The second reacts to a slider move: it writes the value into
 * the slider state and reads it back to index a list of sizes. It then rescales the current packed
 * size toward the chosen entry, stores the result in a size state and passes it to a callback.
 */
package app.db.queries

import androidx.compose.runtime.MutableState
import geometry.DimensionUtils
import java.io.Serializable
import numbers.MathUtils
import sizes.PackedSizeFactory
import sql.Statement

// Variant 0 binds values to a prepared statement; variant 1 applies a slider position to a size state,
// keeping the aspect ratio of the current size, and reports the new size.
class SliderValueBinder : Function1<Any?, Unit> {
  /**
   * The value is 0 for the binding constructor and 1 for the slider one. The other fields change
   * type with it: source is a String or the size list, textOrSlider a String or the slider state,
   * and flagOrSize a Boolean or the size state.
   */
  @JvmField val variant: Int
  @JvmField val source: Serializable?
  @JvmField val target: Any?
  @JvmField val flagOrSize: Any?
  @JvmField val longValue: Long
  @JvmField val textOrSlider: Any?

  constructor(source: String?, target: String?, flagOrSize: Boolean?, longValue: Long, textOrSlider: String?) {
    variant = 0
    this.source = source
    this.target = target
    this.flagOrSize = flagOrSize
    this.longValue = longValue
    this.textOrSlider = textOrSlider
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?) {
    when (variant) {
      0 -> {
        val statement = arg as Statement
        statement.bindString(1, source as String?)
        statement.bindString(2, target as String?)
        val flag = flagOrSize as Boolean?
        statement.bindLong(3, if (flag != null) (if (flag) 1L else 0L) else null)
        statement.bindLong(4, longValue)
        statement.bindString(5, textOrSlider as String?)
      }
      else -> {
        val value = arg as Float
        val slider = textOrSlider as MutableState<Any?>
        slider.value = value
        val floatValue = (slider.value as Number).toFloat()
        // An index outside the list throws IndexOutOfBoundsException. Only the chosen entry's
        // packed value is used.
        val selected = ((source as ArrayList<*>)[MathUtils.roundToInt(floatValue)] as DimensionUtils).packedValue
        val current = longValue
        val size: Long
        // A landscape size follows only the chosen width, and a portrait or square size follows
        // only the chosen height. For example, current 400×300 with chosen width 800 gives
        // 800×600, and current 300×400 with chosen height 800 gives 600×800.
        if (DimensionUtils.width(current) > DimensionUtils.height(current)) {
          val width = DimensionUtils.width(selected)
          val height = DimensionUtils.height(current)
          size = PackedSizeFactory.pack(width, DimensionUtils.width(selected) * height / DimensionUtils.width(current))
        } else {
          val width = DimensionUtils.width(current)
          size = PackedSizeFactory.pack(
            DimensionUtils.height(selected) * width / DimensionUtils.height(current),
            DimensionUtils.height(selected),
          )
        }
        val boxed = DimensionUtils(size)
        val sizeState = flagOrSize as MutableState<Any?>
        sizeState.value = boxed
        // The callback gets a new DimensionUtils built from what the size state holds after the
        // write.
        val stored = (sizeState.value as DimensionUtils).packedValue
        val result = DimensionUtils(stored)
        (target as Function1<Any?, Any?>).invoke(result)
      }
    }
  }

  constructor(
    source: ArrayList<*>,
    longValue: Long,
    target: Function1<*, *>,
    textOrSlider: MutableState<*>,
    flagOrSize: MutableState<*>,
  ) {
    variant = 1
    this.source = source
    this.longValue = longValue
    this.target = target
    this.textOrSlider = textOrSlider
    this.flagOrSize = flagOrSize
  }
}
