/*
 * Supplies an object for the activity from its Koin scope. Kind 0 returns the BitmapLoader. Any
 * other kind resolves MainActivityViewModel against the activity's ViewModelStore and default
 * creation extras, so an instance already in the store is reused.
 */
package app.main

import app.image.BitmapLoader
import com.elvibex.app.android.MainActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel

class MainActivityProvider(private val activity: MainActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.getKoinScope().get<BitmapLoader>()
        else -> {
            val store = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            resolveViewModel(
                MainActivityViewModel::class, store, null, extras, null, activity.getKoinScope(), null
            )
        }
    }
}
