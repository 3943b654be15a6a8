package app.subscription

/** The user's subscription tier (SubscriptionManager and BillingSetupChecker import it as AppSubscriptionStatus). */
enum class SubscriptionTier { FREE, MONTHLY, YEARLY, REWARD }
