/*
 * Wraps a Play BillingClient in two suspend calls. One waits for the connection to be set up, and
 * the other scans in-app purchase history for a recent pre-registration reward. billingClient must
 * be assigned before either call, or the lateinit access throws.
 */
package app.paywall

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PlayBilling {
    
    lateinit var billingClient: BillingClient

    // Suspends until the billing client reports whether the connection was set up.
    suspend fun awaitConnection(): Boolean = suspendCancellableCoroutine { continuation ->
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Both callbacks can fire, and a disconnect can also arrive later. The isActive
                // check keeps the continuation from being resumed a second time.
                if (continuation.isActive) {
                    continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                }
            }

            override fun onBillingServiceDisconnected() {
                if (continuation.isActive) continuation.resume(false)
            }
        })
    }

    // True when a pre-registration reward was bought within the last six months.
    suspend fun hasPreregistrationPurchase() =
        billingClient
            .queryPurchaseHistory(
                QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            .purchaseHistoryRecordList
            .orEmpty()
            .any { record ->
                val purchaseInstant = Instant.ofEpochMilli(record.purchaseTime)
                // Whole calendar months in UTC, truncated, so a purchase made five months and 30
                // days ago counts as 5.
                val monthsBetween = monthsBetween(purchaseInstant, Clock.systemUTC().instant())
                // The product is matched by a substring of the record's raw JSON. Six whole months
                // still passes; seven does not.
                monthsBetween <= 6 && "elvibex.reward.preregistration" in record.originalJson
            }

    private fun monthsBetween(
        startTime: Instant,
        endTime: Instant,
    ) = try {
        ChronoUnit.MONTHS.between(
            startTime.atZone(ZoneOffset.UTC),
            endTime.atZone(ZoneOffset.UTC)
        )
    } catch (_: ArithmeticException) {
        // If the month count overflows, return the extreme value on the matching side, so a
        // far-past purchase fails the six-month test.
        if (startTime < endTime) Long.MAX_VALUE else Long.MIN_VALUE
    }
}
