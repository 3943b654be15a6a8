/*
 * Collects hook-handler pairs for a plugin; each addHook call appends in call order, and
 * duplicates are kept.
 */
package app.plugins

import Jb.e_2
import Wa.d_2
import app.image.ServiceProviderSupplier
import ub.a_2

class PluginHandlers(
    key: a_2,
    val client: d_2,
    val pluginConfig: Any,
) {
    val hooks: ArrayList<HookEntry> = ArrayList()
    val closeHandler = ServiceProviderSupplier(17)
    fun addHook(hook: ActionLambda, handler: e_2?) {
        hooks.add(HookEntry(hook, handler))
    }
}
