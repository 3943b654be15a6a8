/*
 * Watches the activity's decor view for a SplashScreenView child and ignores every other child.
 * When one is added, it probes insets against the splash view's root and then removes the decor
 * view's hierarchy listener.
 */
package app.splash

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView

import com.elvibex.app.android.MainActivity

internal class SplashHierarchyListener(
    private val controller: SplashScreenController,
    private val activity: MainActivity,
) : ViewGroup.OnHierarchyChangeListener {

    @SuppressLint("NewApi")
    override fun onChildViewAdded(parent: View, child: View) {
        if (child !is SplashScreenView) return
        // Probes whether the splash view's root consumes the system window insets
        val insets = WindowInsets.Builder().build()
        val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
        if (insets === child.rootView.computeSystemWindowInsets(insets, rect)) {
            rect.isEmpty
        }

        with(activity.window.decorView as ViewGroup) {
            // Setting null detaches this listener, so children added afterwards are not observed.
            setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {}
}
