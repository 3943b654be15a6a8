/*
 * Reads the SDK extension versions once, on first use, and reports whether the device runs API 35
 * or later, or a pre-release API 34 build at or after the VanillaIceCream codename.
 */
package app.fenratra

import android.os.Build

import extensions.SdkExtensionReader

import java.util.Locale

object PlatformVersion {
    // Reads the SDK extension versions once, when the object is first used.
    init {
        // All four reads share the same API 30 check, so on older devices none of them run.
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 30) {
            SdkExtensionReader.read(30)
        }
        if (sdk >= 30) {
            SdkExtensionReader.read(31)
        }
        if (sdk >= 30) {
            SdkExtensionReader.read(33)
        }
        if (sdk >= 30) {
            SdkExtensionReader.read(1000000)
        }
    }

    fun isAtLeastVanillaIceCream(): Boolean {
        // For example, a preview build with SDK_INT 34 and codename "VanillaIceCream" passes the
        // uppercase string comparison, while a released 34 build reports "REL" and returns false.
        return Build.VERSION.SDK_INT >= 35 ||
            Build.VERSION.SDK_INT >= 34 &&
            "REL" != Build.VERSION.CODENAME &&
            Build.VERSION.CODENAME.uppercase(Locale.ROOT) >=
            "VanillaIceCream".uppercase(Locale.ROOT)
    }
}
