package com.elvibex.app.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.image.BitmapLoader
import app.main.ContentLambda
import app.main.MainActivityProvider
import app.main.MainActivityViewModel
import app.permission.ui.StoragePermissionChecker

/**
 * The launcher activity: its dependencies are lazy holders that the root content reads on its
 * first composition (ContentLambda index 0), and its content is the themed root (index 2).
 */
class MainActivity : ComponentActivity() {
    @JvmField val importState: Lazy<MainActivityViewModel> = lazy { MainActivityProvider(this, 1).invoke() as MainActivityViewModel }
    @JvmField val hostState: Lazy<BitmapLoader> = lazy { MainActivityProvider(this, 0).invoke() as BitmapLoader }
    @JvmField val contentState: Lazy<StoragePermissionChecker> = lazy { StoragePermissionChecker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = ContentLambda(this, 2)
        setContent { root.invoke(currentComposer, 0) }
    }

    companion object {
        @JvmField val INITIAL_VALUE = 0
    }
}
