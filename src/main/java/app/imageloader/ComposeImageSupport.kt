/*
 * Compose helpers for image loading. They pick one process-wide fallback main dispatcher, provide
 * a remembered coroutine scope whose dispatcher depends on inspection mode, and turn arbitrary
 * image data into a remembered ImageRequest.
 */
package app.imageloader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.request.ImageRequest
import app.request.ImageRequestBuilder
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

val mainDispatcher: CoroutineDispatcher = try {
    // Calling isDispatchNeeded forces the lazy Main dispatcher to initialize, so a missing main
    // dispatcher throws here and falls back to Unconfined.
    Dispatchers.Main.immediate.also { it.isDispatchNeeded(EmptyCoroutineContext) }
} catch (e: Throwable) {
    // No usable main dispatcher on this platform.
    Dispatchers.Unconfined
}

/**
 * Scope on the composition's context. Outside inspection mode it runs on the immediate
 * variant of the composition's main dispatcher, otherwise on the default main dispatcher.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
fun rememberDispatcher(): CoroutineScope {
    val scope = rememberCoroutineScope()
    val inspectionMode = LocalInspectionMode.current
    // The scope is rebuilt only when the composition scope or the inspection mode changes.
    return remember(scope, inspectionMode) {
        val context = scope.coroutineContext
        if (inspectionMode) {
            // In inspection mode the scope keeps the composition's context but runs on Unconfined.
            CoroutineScope(context + Dispatchers.Unconfined)
        } else {
            val dispatcher = context[CoroutineDispatcher]
            val immediate = if (dispatcher is MainCoroutineDispatcher) {
                try {
                    // Not every main dispatcher supports immediate; when it does not, or the
                    // context has no main dispatcher, the shared fallback is used.
                    dispatcher.immediate
                } catch (e: UnsupportedOperationException) {
                    mainDispatcher
                }
            } else {
                mainDispatcher
            }
            CoroutineScope(context + immediate)
        }
    }
}

@Composable
fun rememberImageLoader(imageLoader: Any): ImageRequest {
    // An existing ImageRequest is returned as is. Any other value is wrapped and cached per
    // context and value, so the same data keeps reusing one request across recompositions.
    if (imageLoader is ImageRequest) return imageLoader
    val context = LocalContext.current
    return remember(context, imageLoader) {
        ImageRequestBuilder(context).apply {
            data = imageLoader
        }.build()
    }
}
