/*
 * Serves as a billing update listener, a one-argument callback and a result function within one
 * class. onPurchasesUpdated ignores its arguments. invoke() casts its value and then does nothing
 * for any variant. apply() prepares a session state, then transforms its state value with
 * TextLayoutOptions(10) and returns a copy made by TaskAwaiter.
 */
package app.billing

import app.events.ResultListener
import app.functions.ResultFunction
import app.layout.TextLayoutOptions
import app.session.SessionState
import app.tasks.TaskAwaiter
import app.tasks.TaskHelper

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

internal class PurchaseListener(private val anonymousClassMinifier: Int) :
    PurchasesUpdatedListener, ResultFunction, ResultListener<Any> {

    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {}

    override fun invoke(value: Any) {
        // This cast is invoke()'s only effect: a value of any other type throws
        // ClassCastException.
        value as ColorValue2
        // Every variant ignores the event it receives
        when (anonymousClassMinifier) {
            0 -> {
            }

            1 -> {
            }

            2 -> {
            }

            3 -> {
            }

            4 -> {
            }

            5 -> {
            }

            6 -> {
            }

            7 -> {
            }

            8 -> {
            }

            9 -> {
            }

            10 -> {
            }

            11 -> {
            }

            12 -> {
            }

            13 -> {
            }

            14 -> {
            }

            15 -> {
            }

            16 -> {
            }

            17 -> {
            }

            18 -> {
            }

            19 -> {
            }

            20 -> {
            }

            21 -> {
            }

            22 -> {
            }

            23 -> {
            }

            24 -> {
            }

            else -> {
            }
        }
    }

    override fun apply(input: Any): Any {
        input as SessionState
        // prepare() runs before state.stateValue is read, so the transform sees the prepared
        // state.
        input.prepare()
        return TaskAwaiter.copyOf(
            TaskHelper.transform(
                input.state.stateValue, TextLayoutOptions(10)
            )
        )
    }
}
