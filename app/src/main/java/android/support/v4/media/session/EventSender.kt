/*
 * Launches a navigation event in the router's scope, where NavEventHandler carries it out.
 */
package android.support.v4.media.session

import app.common.IconsStore
import app.ui.destinations.NavEventHandler
import app.ui.destinations.NavRouter
import kotlinx.coroutines.launch

/** Sends a navigation event to the router: NavEventHandler carries it out in the router's scope. */
object EventSender {
    @JvmStatic
    fun send(router: NavRouter, event: IconsStore) {
        // The new job replaces router.handle, so the router holds only the latest launch.
        router.handle = router.environment.launch { NavEventHandler(event, router).invoke(this) }
    }
}
