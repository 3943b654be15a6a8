/*
 * Turns one app event into an action: most cases navigate by route string on the router's
 * NavController, while the subscription, locale, email, Instagram, rating and share cases start
 * activities from the router's context or hand a URL to the router's dispatcher. Because the class
 * is a suspend (CoroutineScope) -> Unit, an instance can be passed wherever a coroutine body is
 * expected, but the scope argument itself is never used. Each instance handles only the event it
 * was built with.
 */
package app.ui.destinations

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.core.net.toUri
import app.common.IconsStore
import app.canvas.CanvasSetup as EditorRoute
import app.event.BackEvent
import app.event.BrowseTemplatesEvent
import app.event.EditorEvent
import app.event.EmailEvent
import app.event.InstagramEvent
import app.event.LocaleEvent
import app.event.PresetEvent
import app.event.RateEvent
import app.event.SettingsEvent
import app.event.ShareEvent
import app.event.ShowEvent
import app.event.SubscriptionEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Carries out one navigation event: moves within the app or opens another app.
 */
class NavEventHandler(
  val event: IconsStore,
  val router: NavRouter
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(p1: CoroutineScope) {
    // The when matches the event's subtypes, but SettingsEvent is compared by equality rather than
    // by type, and an event that matches no branch does nothing.
    when (event) {
      is EditorEvent -> {
        // The editor route object travels as JSON text, made with the router's Json and passed
        // through IconsStore.encode before it is put in the route.
        val s = router.json.encodeToString(EditorRoute.serializer(), event.editorRoute)
        router.navController.navigate("editor/${IconsStore.encode(s)}")
      }

      is BrowseTemplatesEvent -> {
        // Id and title are encoded, so each stays a single path segment.
        router.navController.navigate("BrowseTemplatesScreen/${Uri.encode(event.id)}/${Uri.encode(event.title)}")
      }

      is BackEvent -> {
        // The Boolean from navigateUp, which is false when there is nothing to go up to, is
        // ignored.
        router.navController.navigateUp()
      }

      SettingsEvent -> {
        router.navController.navigate("settings")
      }

      is ShowEvent -> {
        // launchSingleTop stops a second copy of the store destination from being pushed when it
        // is already on top of the back stack.
        router.navController.navigate("store/${event.product.id}") { launchSingleTop = true }
      }

      is SubscriptionEvent -> {
        // A non-null sku adds a sku parameter to the subscription page URL; otherwise the same URL
        // is used without it. The URL is not opened here but handed to the router's dispatcher.
        val url = event.sku?.let {
          "https://play.google.com/store/account/subscriptions?package=com.lumora.android&sku=$it"
        } ?: "https://play.google.com/store/account/subscriptions?package=com.lumora.android"
        router.dispatcher(url)
      }

      is LocaleEvent -> {
        // App locale settings exist from API 33 (TIRAMISU), so on older versions this event does
        // nothing. The package URI points the settings screen at this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          Intent(Settings.ACTION_APP_LOCALE_SETTINGS).apply {
            data = Uri.fromParts("package", router.context.packageName, null)
          }.let(router.context::startActivity)
        }
      }

      is EmailEvent -> {
        val subject = event.subject
        val message = event.message
        with(router.context) {
          Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto: URI limits the choice to email apps. Recipient, subject
            // and body go in extras, and if no email app is present a short toast is shown instead
            // of letting ActivityNotFoundException escape.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("info@lumora.example"))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, message)
          }.let {
            try {
              startActivity(it)
            } catch (e: ActivityNotFoundException) {
              Toast.makeText(this, "No email app found", Toast.LENGTH_SHORT).show()
            }
          }
        }
      }

      is InstagramEvent -> {
        with(router.context) {
          val uri = "http://instagram.com/_u/lumora.studio".toUri()
          val uriWeb = "https://www.instagram.com/lumora.studio/".toUri()
          val instagramAppPackageName = "com.instagram.android"
          // Pinning the Instagram package tries the Instagram app first; if it is not installed,
          // the web profile opens in any app that handles the link.
          Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage(instagramAppPackageName)
          }.let {
            try {
              startActivity(it)
            } catch (e: ActivityNotFoundException) {
              startActivity(Intent(Intent.ACTION_VIEW, uriWeb))
            }
          }
        }
      }

      is RateEvent -> {
        with(router.context) {
          val packageName = this.packageName
          try {
            // The market: scheme needs a store app; if none is installed, the same app page is
            // opened as an https link.
            val uri = "market://details?id=$packageName".toUri()
            startActivity(Intent(Intent.ACTION_VIEW, uri))
          } catch (e: ActivityNotFoundException) {
            val uri = "https://play.google.com/store/apps/details?id=$packageName&reviewId=0".toUri()
            startActivity(Intent(Intent.ACTION_VIEW, uri))
          }
        }
      }

      is ShareEvent -> {
        with(router.context) {
          val shareText = "https://play.google.com/store/apps/details?id=$packageName"
          val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Check out Lumora app!")
            putExtra(Intent.EXTRA_TEXT, "Hey, check out Lumora app: $shareText")
          }
          // Wrapping the send intent in a chooser shows the share sheet every time, with the store
          // link for this app's own package in the text.
          startActivity(Intent.createChooser(shareIntent, "Share via"))
        }
      }

      is PresetEvent -> {
        router.navController.navigate("preset/${event.presetId}/${event.presetName}")
      }
    }
  }
}
