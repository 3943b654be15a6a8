/*
 * Puts platform back-navigation, bundle and accessibility calls behind plain methods that take
 * loosely typed arguments. A back callback is registered at default priority and must later be
 * unregistered with the same callback object.
 */
package app.fenratra

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.appcompat.widget.c1_2

import backnav.BackAction

import results.ParcelableResult

/**
 * Platform calls for back-invoked callbacks, typed bundle reads and accessibility node queries.
 */
object BackCallbackCompat {
    fun createBackCallback(action: BackAction?): c1_2 = c1_2(1, action)

    /**
     * Typed lookup that returns null when the key is absent or its value is not a
     * ParcelableResult.
     */
    fun getParcelableResult(
        key: String?,
        bundle: Bundle,
    ): Any? = bundle.getParcelable(key, ParcelableResult::class.java)

    fun getUniqueId(info: AccessibilityNodeInfo): String? = info.uniqueId

    fun isTextSelectable(info: AccessibilityNodeInfo): Boolean = info.isTextSelectable

    /**
     * Both arguments are cast at the call, so any other types throw ClassCastException.
     */
    fun registerBackCallback(
        dispatcher: Any,
        callback: Any,
    ) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            callback as OnBackInvokedCallback,
        )
    }

    /**
     * Removes only the callback instance that was passed in, so it must be the one that was
     * registered.
     */
    fun unregisterBackCallback(
        dispatcher: Any,
        callback: Any,
    ) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(callback as OnBackInvokedCallback)
    }
}
