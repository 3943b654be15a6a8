package model

/** What a settings row does when tapped. */
enum class SettingType { STORE, LANGUAGE, RATE_APP, SHARE_APP, CONTACT_US, INSTAGRAM }
