/*
 * Checks SubscriptionManager, the paywall's store route and BillingSetupChecker, using the App's
 * Koin graph and Adapty's test hooks. Each test takes its objects from GlobalContext, which the
 * Robolectric application fills. tearDown resets Adapty's test state and stops Koin, so every test
 * starts as a free user. The premium flag, tier and reward check update on coroutines, so the
 * tests idle the main looper until the expected state shows.
 */
package app.paywall

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.ui.destinations.ComposableScreens
import app.ui.destinations.NavRouter
import kotlinx.serialization.json.Json

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.export.AppSubscriptionStatus
import app.subscription.SubscriptionTier
import com.adapty.Adapty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subscription state, the paywall's routes and the reward check, with the App's Koin module. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() {
        Adapty.resetForTests()
        stopKoin()
    }

    private val koin get() = GlobalContext.get()

    /**
     * Idles the main looper up to 1000 times with 20 ms sleeps between, and fails the test naming
     * what if done() never holds.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Reads the is_pro key from the current value of the app's preferences DataStore; null means
     * the key was never written.
     */
    private fun storedIsPro() = runBlocking { koin.get<DataStore<Preferences>>().data.first()[booleanPreferencesKey("is_pro")] }

    @Test fun subscriptionIsFreeUntilTheProfileIsPaidThenStoredAsIsPro() {
        // The cast fails if Koin binds AppSubscriptionStatus to some other class.
        val manager = koin.get<AppSubscriptionStatus>() as SubscriptionManager
        val premium = manager.observePremium()
        assertFalse(premium.value)
        assertEquals(SubscriptionTier.FREE, manager.getTierFlow().value)

        // Adapty's test hook answers with a profile paid for this product.
        Adapty.answerPaidForTests("elvibex.subscription.pro.annual:yearly")
        // premium is the flow taken before the payment, so this checks that the same flow updates.
        waitFor("the paid profile") { premium.value }
        assertEquals(SubscriptionTier.YEARLY, manager.getTierFlow().value)
        assertEquals(true, storedIsPro())
    }

    @Test fun storeRouteShowsThePaywallAndClosingGoesBack() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, "home") {
                composable("home") { Text("home") }
                // The route's content is built by ComposableScreens with a NavRouter over this nav
                // controller, so closing the paywall pops back to home.
                composable("store/{placementId}") { ComposableScreens(NavRouter(nav, LocalContext.current, rememberCoroutineScope(), Json) {}, 1).invoke(this, it, currentComposer, 0) }
            }
        }
        compose.waitForIdle()
        // Navigating only after the first idle ensures the NavHost graph is set before the route
        // is used.
        nav.navigate("store/premium_sticker")
        // The monthly product's id shows once the paywall has loaded its products.
        compose.waitUntil(5_000) {
            compose.onAllNodesWithText("elvibex.subscription.pro.monthly:monthly").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("elvibex.subscription.pro.annual:yearly").assertIsDisplayed()
        // "premium_sticker" names no PlacementId: the route falls back to NotDefined's paywall.
        val store = nav.currentBackStackEntry!!.viewModelStore
        // Finds the one PaywallViewModel among the view models stored for the current back stack
        // entry and reads its placementId.
        assertEquals("notDefined", store.keys().map { store[it] }.filterIsInstance<PaywallViewModel>().single().state.value.paywallViewConfiguration?.placementId)

        // a purchase answers unpaid: the paywall stays and the user stays free
        compose.onNodeWithText("elvibex.subscription.pro.annual:yearly").performClick()
        // Close is still shown, so the purchase left the paywall open.
        compose.onNodeWithText("Close").assertIsDisplayed()
        assertFalse(koin.get<SubscriptionManager>().observePremium().value)
        // Close pops the store route, back to home.
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("home").assertIsDisplayed()
        assertEquals("home", nav.currentDestination?.route)
    }

    @Test fun preRegistrationRewardCheckFindsNoReward() {
        val manager = koin.get<SubscriptionManager>()
        // Runs the check in the manager's own scope and keeps the Job so the test can wait on it.
        val check = manager.scope.launch { BillingSetupChecker(manager).run() }
        waitFor("the reward check") { check.isCompleted }
        // isCompleted is also true after a failure or cancellation, and isCancelled is true in
        // both cases, so this separates a normal finish.
        assertFalse("the check failed", check.isCancelled)
        assertFalse(manager.rewardGranted)
        assertEquals(SubscriptionTier.FREE, manager.getTierFlow().value)
        assertFalse(manager.observePremium().value)
        // No reward means is_pro was never written at all, not written as false.
        assertEquals(null, storedIsPro())
    }
}
