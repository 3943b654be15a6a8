/*
 * Navigation events, with a helper for route segments.
 */
package app.common

import android.net.Uri

/** A navigation event, carried out by app.ui.destinations.NavEventHandler. */
interface IconsStore {
    /**
     * Uri.encode escapes slashes, so for example "a/b" becomes "a%2Fb".
     */
    companion object {
        /** Encodes [s] as one route path segment. */
        fun encode(s: String): String = Uri.encode(s)
    }
}
