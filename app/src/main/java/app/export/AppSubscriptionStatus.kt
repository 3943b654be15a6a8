package app.export

/** The user's subscription tier, as SubscriptionManager publishes it. */
enum class AppSubscriptionStatus { FREE, MONTHLY, YEARLY, REWARD }
