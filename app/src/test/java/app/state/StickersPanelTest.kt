/*
 * Drives the stickers panel composable on its view model through PanelNodes, finding nodes by test
 * tag in the semantics tree. Setup points the base URL at the stub server, composes the panel and
 * waits for the first sticker, so each test starts with the list shown; everything the panel hands
 * out is collected in events.
 */
package app.state

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.client.modules.BaseUrlSetting
import app.paywall.ShowEvent
import app.paywall.model.ExportEvent
import app.support2.StickersPanel
import app.ui.PanelNodes
import com.adapty.Adapty
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import java.io.File

/** The stickers panel on its view model against the stand-in server: list, search, pro badge and paywall, a tapped icon's file. */
@RunWith(RobolectricTestRunner::class)
class StickersPanelTest {
    private lateinit var vm: StickerViewModel
    private val events = mutableListOf<Any?>()
    /**
     * Built on first use in setUp, and destroyed in tearDown only after the panel's recomposer
     * scope is cancelled.
     */
    private val activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup() }
    private lateinit var panel: PanelNodes

    @Before fun setUp() {
        StubServer.start()
        System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl())
        vm = GlobalContext.get().get<StickerViewModel>()
        panel = PanelNodes(activity.get()) { StickersPanel(800f, vm) { events += it } }
        panel.shows("sticker:s1")
    }

    @After fun tearDown() {
        panel.close()
        activity.destroy()
        vm.viewModelScope.cancel()
        System.clearProperty(BaseUrlSetting.PROPERTY)
        Adapty.resetForTests()
        stopKoin()
    }

    @Test fun aQueryShowsTheFoundIconsAnEmptyOneTheListAgainAndATappedIconIsHandedOnAsAFile() {
        panel.type("sticker-search", "circle")
        panel.shows("icon:1000")
        // While search results show, the list's sticker is gone from the tree.
        assertTrue(panel.tagged("sticker:s1").isEmpty())
        panel.click("icon:1000")
        val file = panel.await { events.firstOrNull() } as OnStickerFileDownloaded
        assertTrue(File(file.filePath).readText().contains("<circle"))
        // the panel shown again (another sheet was open meanwhile) shows the query over its icons, not an empty box
        panel.close()
        // The new panel uses the same view model, so the query it kept must show in the search
        // field.
        panel = PanelNodes(activity.get()) { StickersPanel(800f, vm) { events += it } }
        assertEquals("circle", panel.shows("sticker-search").config[androidx.compose.ui.semantics.SemanticsProperties.EditableText].text)
        panel.type("sticker-search", "")
        panel.shows("sticker:s1")
        // Clearing the query brings the list back and removes the found icon.
        assertTrue(panel.tagged("icon:1000").isEmpty())
    }

    @Test fun aProStickerShowsTheBadgeAndForAFreeUserGoesToThePaywall() {
        // The unmerged tree also lists tags of nodes merged into a parent; among the shown
        // stickers only s3 carries the pro badge.
        assertEquals(listOf("pro:sticker:s3"), panel.tags(unmerged = true).filter { it.startsWith("pro:") })
        panel.click("sticker:s3")
        // A free user's tap on it hands out a paywall event instead of a file.
        assertEquals(ShowEvent(ExportEvent.Stickers), panel.await { events.firstOrNull() })
    }
}
