/*
 * Robolectric tests of the Settings screen, plus one direct test of the subscription navigation
 * event. openSettings builds MainActivity and clicks from the Projects tab into Settings. tap
 * clicks a row, lets Compose and the main looper run, and then takes the activity intent
 * Robolectric recorded, so each tap must start exactly one activity. stopKoin runs after every
 * test and clears Koin's global context.
 */
package settings

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import app.event.SubscriptionEvent
import app.ui.destinations.NavEventHandler
import app.ui.destinations.NavRouter
import com.elvibex.app.android.MainActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SettingsTest {
    /**
     * The rule launches no activity; openSettings builds MainActivity itself through Robolectric.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun startResourceReader() {
        // The client is closed at once, so only acquiring it for that authority matters; if the
        // authority resolves to nothing, ?. skips the close.
        app.contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
    }
    @After fun stop() = stopKoin()

    private fun openSettings() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.onNodeWithText("Projects").performClick()
        compose.onNodeWithText("Settings").performClick()
        // Polls for up to 10 seconds until the Instagram row exists, which is taken as the sign
        // that the settings list is composed; fetchSemanticsNodes gives an empty list while it is
        // absent, where onNodeWithText would fail.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Instagram").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Taps the row titled [title] and answers the activity it started. */
    private fun tap(title: String): Intent {
        compose.onNodeWithText(title).performClick()
        // Compose settles first, then the main looper runs what the click posted, so the
        // startActivity call is recorded before it is read.
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the recorded intent off Robolectric's queue. If none was started, the
        // platform-typed null fails the non-null Intent return.
        return shadowOf(app).nextStartedActivity
    }

    @Test fun projectsTabOpensTheSettingsMenuWithItsGroups() {
        openSettings()
        // Group titles and rows alike must be on screen, and the version text must match exactly.
        for (t in listOf("Template store", "Options", "Language", "Contact", "Rate this app", "Share the app", "Contact us", "Instagram", "App version 1.0 (12)"))
            compose.onNodeWithText(t).assertIsDisplayed()
    }

    /**
     * The rows are tapped one after another on the same screen, and each tap consumes its own
     * intent, so no assertion sees an earlier row's intent.
     */
    @Test fun eachRowStartsItsIntent() {
        openSettings()
        val pkg = app.packageName
        tap("Language").let {
            assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, it.action)
            // The locale settings page is opened for this app's own package.
            assertEquals("package:$pkg", it.dataString)
        }
        tap("Contact us").let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:", it.dataString)
        }
        tap("Instagram").let {
            // The intent is aimed at the Instagram app's package, with a link whose host is
            // instagram.com.
            assertEquals("com.instagram.android", it.`package`)
            assertEquals("instagram.com", it.data?.host)
        }
        tap("Rate this app").let { assertEquals("market://details?id=$pkg", it.dataString) }
        tap("Share the app").let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            // The share intent is wrapped in a chooser, so the ACTION_SEND is read from the
            // chooser's EXTRA_INTENT; !! fails the test if it is missing.
            assertEquals(Intent.ACTION_SEND, (it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.action)
        }
    }

    @Test fun storeRowOpensThePaywall() {
        openSettings()
        compose.onNodeWithText("Template store").performClick()
        // The paywall counts as open once a Close text is present.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Close").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Close").performClick()
        // The test passes only if closing the paywall brings the settings list back.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Instagram").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * runBlocking's scope is passed as this to each handler, so both events finish before the
     * assertions.
     */
    @Test fun subscriptionEventOpensTheStoresSubscriptionsPage() = runBlocking {
        val opened = mutableListOf<String>()
        // Every URL the router hands to its last argument is collected in opened.
        val router = NavRouter(NavController(app), app, GlobalScope, Json) { opened += it }
        NavEventHandler(SubscriptionEvent(), router).invoke(this)
        NavEventHandler(SubscriptionEvent("pro.annual"), router).invoke(this)
        val page = "https://play.google.com/store/account/subscriptions?package="
        // Both events, with and without a product, must open the Play subscriptions page for a
        // package.
        assertTrue(opened.size == 2 && opened.all { it.startsWith(page) })
        // The two URLs differ only by the product: with "pro.annual" the URL gains
        // "&sku=pro.annual", and without one it has no sku.
        assertEquals(opened[0] + "&sku=pro.annual", opened[1])
    }
}
