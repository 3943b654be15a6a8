/*
 * Reads the current window's insets from WindowManager and passes them, after a null, to t0_2.h.
 */
package app.insets

import L1.t0_2

import android.content.Context
import android.view.WindowManager

object WindowInsetsProvider {
    fun getInsets(context: Context): t0_2 {
        val insets = (context.getSystemService(WindowManager::class.java)).getCurrentWindowMetrics().windowInsets
        return t0_2.h(null, insets)
    }
}
