package model

/**
 * What a settings row does when tapped. The order is the one SettingsNavigationEffect dispatches on
 * (by ordinal): store, Instagram, rate, language, contact, share.
 */
enum class SettingType { STORE, INSTAGRAM, RATE_APP, LANGUAGE, CONTACT_US, SHARE_APP }
