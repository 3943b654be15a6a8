package app.session

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The device's language and the stored device id, for the API client's headers. */
class LocaleProvider(private val context: Context) {
    /** The language of the app's current configuration, e.g. "en". */
    fun currentLanguage(): String = context.resources.configuration.locales[0].language

    /** The stored device id; its store (userstate.Storage) is not in the build yet, so none. */
    fun preferencesFlow(): Flow<String?> = flowOf(null)
}
