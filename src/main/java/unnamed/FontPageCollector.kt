package unnamed

import androidx.compose.runtime.snapshotFlow
import render.PageSource

suspend fun collectFontPages(
    source: PageSource,
    preloadPages: Int,
    onPageLoadedCallback: () -> Unit,
) {
    // Re-reads the source on every snapshot change and notifies for each emitted value
    val pages = snapshotFlow { source.pagesPreLoad(preloadPages) }
    // Suspends until the calling scope is cancelled; the callback only signals a change and gets
    // no page data, and equal consecutive results are not re-emitted.
    pages.collect { onPageLoadedCallback() }
}
