// Stand-in for com.adapty.ui.listeners.AdaptyUiDefaultEventListener (Adapty's paywall UI): the
// events the app overrides, and the close action, which goes back like the real default.
package com.adapty.ui.listeners

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.models.AdaptySubscriptionUpdateParameters
import com.adapty.ui.AdaptyUI

open class AdaptyUiDefaultEventListener {
    open fun onActionPerformed(action: AdaptyUI.Action, context: Context) {
        when (action) {
            // This stub handles only Close; Adapty's default also opens an OpenUrl action's link.
            AdaptyUI.Action.Close -> context.activity()?.onBackPressed()
        }
    }

    open fun onLoadingProductsFailure(error: AdaptyError, context: Context): Boolean = false
    open fun onPurchaseFailure(error: AdaptyError, product: AdaptyPaywallProduct, context: Context) {}
    open fun onPurchaseSuccess(info: AdaptyPurchasedInfo?, product: AdaptyPaywallProduct, context: Context) {
        context.activity()?.onBackPressed()
    }
    open fun onPurchaseCanceled(product: AdaptyPaywallProduct, context: Context) {}
    open fun onPurchaseStarted(product: AdaptyPaywallProduct, context: Context) {}
    open fun onRestoreFailure(error: AdaptyError, context: Context) {}
    open fun onRestoreStarted(context: Context) {}
    open fun onRestoreSuccess(profile: AdaptyProfile, context: Context) {}
    open fun onRenderingError(error: AdaptyError, context: Context) {}
    open fun onAwaitingSubscriptionUpdateParams(
        product: AdaptyPaywallProduct,
        context: Context,
    ): AdaptySubscriptionUpdateParameters? = null
    open fun onProductSelected(product: AdaptyPaywallProduct, context: Context) {}

    private tailrec fun Context.activity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.activity()
        else -> null
    }
}
