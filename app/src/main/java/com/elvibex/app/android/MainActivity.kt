/*
 * Starts the app's Compose root. On a fresh start with a file in its intent, it copies that file
 * into the cache and gives the copy's path to the view model as the pending import. Each of the
 * three dependencies is built only when its value is first read, so the view model exists once
 * onCreate reads it or the root content asks for it.
 */
package com.elvibex.app.android

import android.net.Uri
import android.os.Bundle
import java.io.File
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
    /**
     * Kind 1 of the provider answers the view model; the cast throws if the provider answers any
     * other type.
     */
    @JvmField val importState: Lazy<MainActivityViewModel> = lazy { MainActivityProvider(this, 1).invoke() as MainActivityViewModel }
    @JvmField val hostState: Lazy<BitmapLoader> = lazy { MainActivityProvider(this, 0).invoke() as BitmapLoader }
    @JvmField val contentState: Lazy<StoragePermissionChecker> = lazy { StoragePermissionChecker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = ContentLambda(this, 2)
        setContent { root.invoke(currentComposer, 0) }
        // A project file opened with the app becomes the pending import, which ErrorClearer starts
        // (MainNavHost, once the imported project can be opened); an activity made again (a rotation) has done so.
        // A file that can't be read (gone, no permission) is not imported, as a failed import is not: the app opens as usual.
        if (savedInstanceState == null) intent?.data?.let { uri -> runCatching { pendingImport(uri) }.onSuccess { importState.value.state.value = it } }
    }

    /** Copies the opened file to the cache (a content URI has no path of its own) and answers the copy's path. */
    private fun pendingImport(uri: Uri): String {
        val file = File(cacheDir, "import.elvibex")
        // A null stream fails the !!, and the caught exception leaves the import unset. Every
        // import overwrites the same cache file.
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }

    companion object {
        @JvmField val INITIAL_VALUE = 0
    }
}
