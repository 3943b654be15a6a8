/*
 * Picks by j: 0 returns the argument's a minus k; any other j returns w0.d_2.C(argument, k), with
 * null turned into false.
 */
package render

import kotlin.jvm.internal.Lambda

class q_2(@JvmField val k: Int, @JvmField val j: Int) :
    Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (j) {
            0 -> (p1 as s_2).a - k
            1 -> (w0.d_2.C(
                p1 as w0.s_2,
                k
            )) ?: false

            else -> (w0.d_2.C(
                p1 as w0.s_2,
                k
            )) ?: false
        }
    }
}
