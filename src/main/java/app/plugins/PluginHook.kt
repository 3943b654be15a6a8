/*
 * Installs a handler into a client in one of four ways chosen by kind, casting the untyped handler
 * to the function shape each branch expects; the companion holds one instance per kind.
 */
package app.plugins

import R8.z_2
import Wa.b_2
import Wa.d_2
import Za.c_2
import kotlin.Function3
import ac.g_2
import db.A_2
import db.Q_2
import lb.f_2
import mb.a_2
import ub.h_2

class PluginHook(val kind: Int) : ActionLambda {
    override fun install(client: d_2, handler: Jb.e_2?) {
        when (kind) {
            0 -> {
                val block = handler as Function3<Any?, Any?, Any?, Any?>?
                val key = Q_2.b
                // Fails with error() when the lookup through client.r yields nothing, so the
                // plugin must be installed first.
                val h = (client.r.e(A_2.a) as h_2?)?.e(Q_2.c)
                    ?: error("Plugin ${key} is not installed. Consider using `install(${Q_2.c})` in client config first.")
                val plugin = h as Q_2
                // The wrapper built from block is appended to the plugin's list a.
                c_2(block, client, null, 2)
                    .also { plugin.a.add(it) }
            }
            1 -> {
                val block = handler as Function2<Any?, Any?, Any?>?
                client.n.f(f_2.g, z_2(block, null, 5))
            }
            2 -> {
                val block = handler as g_2?
                client.n.f(f_2.i, z_2(block, null, 6))
            }
            else -> {
                val block = handler as g_2?
                client.o.f(a_2.l, b_2(block, null, 5))
            }
        }
    }

    companion object {
        val INSTALL = PluginHook(0)
        val ROUTING = PluginHook(1)
        val HTTP_SEND = PluginHook(2)
        val RECEIVE = PluginHook(3)
    }
}
