package app.paywall

import com.adapty.Adapty

/** Asks Adapty for the current profile; ProfileListener applies it. */
fun refreshAccessLevel(manager: SubscriptionManager) {
    Adapty.getProfile(ProfileListener(manager))
}
