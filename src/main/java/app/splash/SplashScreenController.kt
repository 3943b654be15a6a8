/*
 * Applies a theme override to the activity, then installs a SplashHierarchyListener on the decor
 * view. That listener detaches itself once a SplashScreenView is added.
 */
package app.splash

import android.util.TypedValue
import android.view.ViewGroup

import app.compat.DelegatedActivitySignalProvider

import com.elvibex.app.android.MainActivity

internal class SplashScreenController(
    activity: MainActivity
) : DelegatedActivitySignalProvider(9, activity) {

    private val hierarchyListener = SplashHierarchyListener(
        this, activity
    )

    override fun applyThemeAttributes() {
        val activity = target as MainActivity

        applyThemeOverride(
            activity.theme,
            TypedValue()
        )

        // A ViewGroup holds only one hierarchy listener, so this replaces any listener already
        // set.
        with(activity.window.decorView as ViewGroup) {
            setOnHierarchyChangeListener(hierarchyListener)
        }
    }

}
