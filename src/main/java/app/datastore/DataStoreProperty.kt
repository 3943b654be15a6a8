/*
 * Creates a data store lazily on the first getValue call and hands back the same object
 * afterwards. The receiver is cast to Context, and its application context feeds both the
 * migrations producer and the file producer.
 */
package app.datastore

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class DataStoreProperty(
    val name: String,
    val corruptionHandler: P8.c_2?,
    val produceMigrations: (Context) -> List<Any?>,
    val scope: CoroutineScope
) {
    /**
     * The field is volatile so that a thread reading it outside the lock sees a fully built store.
     */
    @Volatile
    var dataStore: Y1.d_2? = null
    val lock: Any = Any()

    fun getValue(thisRef: Any?, property: gc.m_2): Y1.d_2 {
        val context = thisRef as Context
        var result = dataStore
        if (result == null) {
            synchronized(lock) {
                // Double-checked: another thread may have created the store meanwhile.
                if (dataStore == null) {
                    val applicationContext = context.applicationContext
                    val migrations = produceMigrations(applicationContext)
                    val fileProducer = L.l_2(4, applicationContext, this)
                    val storage = W1.f_2(id.p_2.j, Vc.j_2(1, fileProducer))
                    // When no corruption handler is supplied, i5.a_2(15) is used instead.
                    val handler: U1.c_2 = corruptionHandler ?: i5.a_2(15)
                    val migrationSteps = x4.g_2.A(U1.e_2(migrations, null))
                    val delegate = U1.O_2(storage, migrationSteps, handler, scope)
                    dataStore = Y1.d_2(Y1.d_2(delegate))
                }
                result = dataStore!!
            }
        }
        return result!!
    }
}
