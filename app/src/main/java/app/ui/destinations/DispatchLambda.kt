package app.ui.destinations

import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

// kind 0: navigation options, 1: placement of a placeable, else: appends one URL-encoded byte
class DispatchLambda(kind: Int, target: Any?, flag: Boolean) : Function1<Any?, Unit> {
    val kind: Int
    val flag: Boolean
    val target: Any?

    init {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    constructor(flag: Boolean, target: NavControllerHolder) : this(0, target, flag)

    /**
     * The kind, fixed at construction, picks how the argument is cast; a value of the wrong type
     * throws ClassCastException.
     */
    override fun invoke(value: Any?): Unit {
        val flag = this.flag
        val target = this.target
        when (this.kind) {
            0 -> {
                val options = value as NavOptionsBuilder
                // With the flag set, the options pop up to the graph's start destination and save
                // its state, before the two other flags are switched on.
                if (flag) {
                    options.popUpTo((target as NavControllerHolder).navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                }
                options.launchSingleTop = true
                options.restoreState = true
            }
            1 -> {
                val placementScope = value as Placeable.PlacementScope
                // With the flag set, the placeable goes 32 pixels to the left, for example x =
                // -32, y = 0.
                val x = if (flag) -32 else 0
                with(placementScope) { (target as Placeable).place(x, 0) }
            }
            else -> {
                val b = value as Byte
                val byt = b
                val contains = URL_ALPHABET.contains(b)
                val sb = target as StringBuilder
                // Bytes in either allowed set are appended as themselves; a space becomes '+' only
                // when the flag is set; every other byte is appended in its escaped form.
                if (contains || URL_UNRESERVED.contains(b)) {
                    sb.append(byt.toInt().toChar())
                } else if (flag && byt.toInt() == 32) {
                    sb.append('+')
                } else {
                    sb.append("%" + "%02X".format(byt.toInt() and 0xFF))
                }
            }
        }
    }
}

/** Letters and digits, which a URL carries as they are. */
private val URL_ALPHABET: Set<Byte> = (('a'..'z') + ('A'..'Z') + ('0'..'9')).map { it.code.toByte() }.toSet()

/** The other characters a URL component carries unescaped. */
private val URL_UNRESERVED: Set<Byte> = "-._~".map { it.code.toByte() }.toSet()
