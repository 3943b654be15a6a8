package app.touch

import K0.w_2
import android.view.MotionEvent

/**
 * Casts its argument to MotionEvent, so any other input throws ClassCastException; the result is
 * always Unit.
 */
class TouchForwarder(
    private val host: w_2,
    private val tag: Int,
) : Function1<Any?, Any?> {
    // Both variants hand the event to the host's touch handler.
    override fun invoke(p1: Any?): Any? = when (tag) {
        0 -> {
            host.onTouchEvent.invoke(p1 as MotionEvent)
            Unit
        }
        else -> {
            host.onTouchEvent.invoke(p1 as MotionEvent)
            Unit
        }
    }
}
