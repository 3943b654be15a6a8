/*
 * Returns the second argument's a.b and a.d as a list, after casting the first to o0.c_2; j is a
 * shared instance.
 */
package render

import kotlin.jvm.internal.Lambda

class x_2(arity: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    override fun invoke(
        acc: Any?,
        curr: Any?
    ): Any? {
        acc as o0.c_2
        val position = (curr as C_2).a
        return listOf(position.b, position.d)
    }

    companion object {
        @JvmField
        val j = x_2(2)
    }
}
