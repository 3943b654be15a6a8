package app.plugins

import app.image.ServiceProviderSupplier
import java.io.Closeable
import ub.a_2

/**
 * Holds a plugin's key and config; [close] runs [closeAction].
 */
class ClientResource(
    val key: a_2,
    val config: Any,
    val onConfigure: ((Any) -> Unit)?
) : Closeable {
    /**
     * Replaceable; close calls whatever is assigned last.
     */
    var closeAction: () -> Any? = ServiceProviderSupplier(17)
    override fun close() { closeAction.invoke() }
}
