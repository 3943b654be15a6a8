/*
 * Picks a behaviour from the constructor tag: tag 0 sends a MotionEvent to the target, and any
 * other tag may register a g_2 with an owner, then calls removeAllViewsInLayout on the target.
 */
package app.touch

import D.g_2
import Q0.l0_2
import R0.z_2
import android.view.MotionEvent
import t1.o_2

class ViewTouchDispatcher(
    private val target: o_2,
    private val tag: Int,
) : Function1<Any?, Any?> {
    /**
     * Tag 0 returns the Boolean from the dispatch call, and other tags return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (tag) {
        0 -> {
            val event = p1 as MotionEvent
            // Touch actions go through dispatchTouchEvent, all others are generic motion events.
            when (event.actionMasked) {
                // ACTION_HOVER_MOVE or ACTION_SCROLL, for example, goes to the generic branch.
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_OUTSIDE,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_POINTER_DOWN,
                MotionEvent.ACTION_POINTER_UP -> target.dispatchTouchEvent(event)
                else -> target.dispatchGenericMotionEvent(event)
            }
        }
        else -> {
            // A p1 that is not an l0_2 makes the cast throw, and an l0_2 that is not a z_2 skips
            // registration.
            val owner = (p1 as l0_2) as? z_2
            if (owner != null) {
                // Register the action with the owner only once.
                val act = g_2(10, owner, target)
                val pending = owner.z0
                if (!pending.i(act)) pending.c(act)
            }
            target.removeAllViewsInLayout()
        }
    }
}
