package app.ui.destinations

import H3.F_2
import H3.N_2
import H3.W_2
import O0.V_2
import p8.A0_2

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

    constructor(flag: Boolean, target: TopLevelNavigator) : this(0, target, flag)

    /**
     * The kind, fixed at construction, picks how the argument is cast; a value of the wrong type
     * throws ClassCastException.
     */
    override fun invoke(value: Any?): Unit {
        val flag = this.flag
        val target = this.target
        when (this.kind) {
            0 -> {
                val options = value as N_2
                // With the flag set, the options get a popUpTo target from the controller plus a
                // flag set to true, before the two other flags are switched on.
                if (flag) {
                    F_2.w
                    options.d = A0_2.B((target as TopLevelNavigator).navController.i()).o
                    val popUpTo = W_2()
                    popUpTo.a = true
                    options.e = popUpTo.a
                }
                options.b = true
                options.c = true
            }
            1 -> {
                val placementScope = value as V_2
                // With the flag set, the placeable goes 32 pixels to the left, for example x =
                // -32, y = 0.
                val x = if (flag) -32 else 0
                V_2.f(placementScope, target as O0.W_2, x, 0)
            }
            else -> {
                val b = value as Byte
                val byt = b
                val contains = pb.b_2.a.contains(b)
                val sb = target as StringBuilder
                // Bytes in either allowed set are appended as themselves; a space becomes '+' only
                // when the flag is set; every other byte is appended in its escaped form.
                if (contains || pb.b_2.d.contains(b)) {
                    sb.append(byt.toInt().toChar())
                } else if (flag && byt.toInt() == 32) {
                    sb.append('+')
                } else {
                    sb.append(pb.b_2.g(byt))
                }
            }
        }
    }
}
