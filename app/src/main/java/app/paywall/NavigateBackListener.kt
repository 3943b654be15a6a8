/*
 * Turns paywall UI events into app behavior. A successful purchase runs the navigateBack callback
 * given at construction. Every other overridden event only writes a debug line under one log tag.
 * No state is kept between events, so the callbacks can arrive in any order.
 */
package app.paywall

import android.content.Context
import android.util.Log
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.models.AdaptySubscriptionUpdateParameters
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener

internal class NavigateBackListener(private val navigateBack: () -> Unit) :
    AdaptyUiDefaultEventListener() {

    override fun onLoadingProductsFailure(
        error: AdaptyError, context: Context
    ): Boolean {
        // False is returned without looking at the error, so every product-loading failure gets
        // the same answer.
        return false
    }

    override fun onPurchaseFailure(
        error: AdaptyError, product: AdaptyPaywallProduct, context: Context
    ) {
        Log.d("AdaptyListener", "onPurchaseFailure")
    }

    override fun onPurchaseSuccess(
        info: AdaptyPurchasedInfo?, product: AdaptyPaywallProduct, context: Context
    ) {
        // Only this event calls navigateBack; failure, cancellation and restore events never do,
        // and the nullable purchase info is not read.
        navigateBack.invoke()
    }

    override fun onPurchaseCanceled(product: AdaptyPaywallProduct, context: Context) {
        Log.d("AdaptyListener", "onPurchaseCanceled")
    }

    override fun onPurchaseStarted(product: AdaptyPaywallProduct, context: Context) {
        Log.d("AdaptyListener", "onPurchaseStarted")
    }

    override fun onRestoreFailure(error: AdaptyError, context: Context) {
        Log.d("AdaptyListener", "onRestoreFailure")
    }

    override fun onRestoreStarted(context: Context) {
        Log.d("AdaptyListener", "onRestoreStarted")
    }

    override fun onRestoreSuccess(profile: AdaptyProfile, context: Context) {
        Log.d("AdaptyListener", "onRestoreSuccess: $profile")
    }

    override fun onRenderingError(error: AdaptyError, context: Context) {
        Log.d("AdaptyListener", "onRenderingError")
    }

    override fun onAwaitingSubscriptionUpdateParams(
        product: AdaptyPaywallProduct,
        context: Context
    ): AdaptySubscriptionUpdateParameters? {
        Log.d("AdaptyListener", "onAwaitingSubscriptionUpdateParams")
        // No update parameters are supplied for any product the SDK asks about.
        return null
    }

    override fun onProductSelected(product: AdaptyPaywallProduct, context: Context) {
        Log.d("AdaptyListener", "onProductSelected")
    }
}
