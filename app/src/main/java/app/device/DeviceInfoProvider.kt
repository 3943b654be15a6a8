/*
 * Reads the default locale's language code anew on every call.
 */
package app.device

import java.util.Locale

/** The device's language, for the paywall's locale. */
class DeviceInfoProvider {
    fun currentLanguage(): String = Locale.getDefault().language
}
