package app.export

import kotlinx.coroutines.flow.StateFlow

/** Whether the user is premium; the home, editor, fonts, filters, masks and stickers gates read it. */
interface AppSubscriptionStatus {
    fun observePremium(): StateFlow<Boolean>
}
