package app.masks

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.client.modules.BaseUrlSetting
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.masks.ui.ErrorState
import app.masks.ui.MasksState
import app.masks.ui.MasksViewModel
import com.elvibex.masks.MasksDownloadWorker
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.Robolectric
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.filter3.Mask
import app.masks.state.MaskPaths
import app.masks.ui.MasksScreen
import com.elvibex.app.android.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.time.Duration

/** The masks worker (WorkManager's test driver) stores the stand-in's catalogue; the panel's view model lists it. */
@RunWith(RobolectricTestRunner::class)
class MasksPanelTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = RuntimeEnvironment.getApplication()
    private val models = mutableListOf<MasksViewModel>()

    @Before fun setUp() {
        StubServer.start()
        System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl())
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After fun tearDown() {
        models.forEach { it.viewModelScope.cancel() }
        System.clearProperty(BaseUrlSetting.PROPERTY)
        stopKoin()
    }

    /** Runs the main looper until [value] gives a result (15 s at most). */
    private fun <T : Any> await(value: () -> T?): T {
        repeat(750) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); value()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    private fun download(): WorkInfo.State = OneTimeWorkRequestBuilder<MasksDownloadWorker>().build().let { request ->
        WorkManager.getInstance(app).enqueue(request)
        await { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state?.takeIf { it.isFinished } }
    }

    private fun panelState(): MasksState {
        val vm = GlobalContext.get().get<MasksViewModel>().also { models += it }
        return await { vm.uiState.value.takeIf { it != MasksState.Loading } }
    }

    private fun count(table: String) = GlobalContext.get().get<SqlDriver>().executeQuery(null, "SELECT count(*) FROM $table",
        { c -> c.next(); QueryResult.Value(c.getLong(0)!!) }, 0).value

    @Test fun theWorkerStoresTheCatalogueAndThePanelListsItsGroups() {
        assertEquals(WorkInfo.State.SUCCEEDED, download())
        assertEquals(listOf(2L, 5L, 5L), listOf("Mask", "Asset", "File").map(::count))
        val groups = (panelState() as MasksState.Loaded).items
        assertEquals(listOf("Basic", "Fancy"), groups.map { it.name })
        assertEquals(listOf(3, 2), groups.map { it.items.size })
        assertTrue(groups[0].items.first().url!!.endsWith("/files/masks/circle/org.png"))
    }

    @Test fun thePanelShowsTheGroupsAndTheirMasksWithProMarksAndGivesThePickedMask() {
        assertEquals(WorkInfo.State.SUCCEEDED, download())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        var picked: Any? = null
        activity.get().setContent { MasksScreen(MaskPaths(null), {}, { mask, _ -> picked = mask }) }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Fancy").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Basic").assertIsDisplayed()
        compose.onNodeWithText("PRO").assertIsDisplayed()
        compose.onNodeWithContentDescription("star").performClick()
        assertEquals("star", (picked as Mask).id)
        activity.destroy()
    }

    @Test fun withoutTheServerTheWorkFailsAndThePanelShowsTheLoadError() {
        System.setProperty(BaseUrlSetting.PROPERTY, "http://127.0.0.1:1")
        assertEquals(WorkInfo.State.FAILED, download())
        assertEquals(ErrorState("Could not load the shapes."), panelState())
    }
}
