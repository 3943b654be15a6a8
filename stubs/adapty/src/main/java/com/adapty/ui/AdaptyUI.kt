// Stand-in for com.adapty.ui.AdaptyUI and AdaptyPaywallScreen (Adapty's paywall UI, not served by any
// registry here). The view configuration lists the products the app names; the screen shows them,
// a purchase never goes through (unpaid), and its close action goes back as the real screen does.
package com.adapty.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

object AdaptyUI {
    class LocalizedViewConfiguration(val placementId: String, val productIds: List<String>)

    sealed class Action {
        object Close : Action()
    }

    fun getViewConfiguration(
        paywall: AdaptyPaywall,
        callback: ResultCallback<AdaptyResult<LocalizedViewConfiguration>>,
    ) {
        // Every paywall gets the two fixed product ids; the real SDK loads its configuration from
        // Adapty.
        callback.onResult(AdaptyResult.Success(LocalizedViewConfiguration(paywall.placementId, PRODUCT_IDS)))
    }

    /** The subscription products the app names. */
    private val PRODUCT_IDS = listOf(
        "elvibex.subscription.pro.monthly:monthly",
        "elvibex.subscription.pro.annual:yearly",
    )
}

@Composable
fun AdaptyPaywallScreen(
    viewConfiguration: AdaptyUI.LocalizedViewConfiguration,
    products: List<AdaptyPaywallProduct>?,
    eventListener: AdaptyUiDefaultEventListener,
) {
    val context = LocalContext.current
    Column {
        (products ?: viewConfiguration.productIds.map(::AdaptyPaywallProduct)).forEach { product ->
            BasicText(product.vendorProductId, Modifier.clickable {
                eventListener.onProductSelected(product, context)
                eventListener.onPurchaseStarted(product, context)
                // A purchase always fails here; the real screen starts a Google Play purchase.
                eventListener.onPurchaseFailure(AdaptyError("no store"), product, context)
            })
        }
        BasicText("Close", Modifier.clickable { eventListener.onActionPerformed(AdaptyUI.Action.Close, context) })
    }
}
