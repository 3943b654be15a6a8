package app.event

import app.canvas.CanvasSetup
import app.common.IconsStore
import app.paywall.model.ExportEvent

/** The navigation events NavEventHandler carries out. */
class EditorEvent(val editorRoute: CanvasSetup) : IconsStore

class BrowseTemplatesEvent(val id: String, val title: String?) : IconsStore

object BackEvent : IconsStore

object SettingsEvent : IconsStore

/** Opens the paywall of [product]'s placement. */
class ShowEvent(val product: ExportEvent) : IconsStore

/** Opens the store's subscriptions page, for [sku] when given. */
class SubscriptionEvent(val sku: String? = null) : IconsStore

/** Opens the system's app-language settings. */
object LocaleEvent : IconsStore

/** Starts an email to the app's address. */
class EmailEvent(val subject: String? = null, val message: String? = null) : IconsStore

object InstagramEvent : IconsStore

object RateEvent : IconsStore

object ShareEvent : IconsStore

class PresetEvent(val presetId: String, val presetName: String?) : IconsStore
