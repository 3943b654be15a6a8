/*
 * Reads and writes two user values in a Preferences DataStore. Both flows re-emit on every change
 * to the store, including a change to the other key, because map does not filter out equal values.
 * Each setter suspends in dataStore.edit, which applies its change as one atomic read-modify-write
 * and returns once the change is written.
 */
package userstate

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The user's state in DataStore: the premium flag `is_pro` and the device id `device_id`. */
class Storage(private val dataStore: DataStore<Preferences>) {
    /** The premium flag; missing means false. */
    val flow: Flow<Boolean> = dataStore.data.map { it[booleanPreferencesKey("is_pro")] ?: false }

    /** The device id; missing means "". */
    val deviceId: Flow<String> = dataStore.data.map { it[stringPreferencesKey("device_id")] ?: "" }

    /**
     * The lambda object is cast to edit's parameter type. The cast checks only the function
     * interface, so a mismatch would fail when edit calls the lambda, not here.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun setPremiumActive(active: Boolean) {
        dataStore.edit(ProStatusSuspendLambda(active, null) as suspend (MutablePreferences) -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun setDeviceId(id: String) {
        dataStore.edit(DeviceIdSuspendLambda(id, null) as suspend (MutablePreferences) -> Unit)
    }
}
