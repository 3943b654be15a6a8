/*
 * Sets the FiltersCarousel composable into a launched main activity with a grey 8 by 8 source and
 * the real filter groups. It checks through the compose rule which sections and presets show, and
 * which events its taps emit. The activity is built lazily, so it only exists once the test asks
 * for it. tearDown destroys it and stops Koin.
 */
package app.filter

import android.graphics.Bitmap
import android.graphics.Color
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.editor.event.OnFilterSelected
import app.filter2.FilterContext
import app.model.Filter2
import app.support2.FiltersCarousel
import app.support2.filterGroups
import com.elvibex.app.android.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The editor's filters sheet: the catalogue's sections, the chosen section's presets with pro marks, picks sent as events. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h800dp")
class FiltersCarouselTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }

    @After fun tearDown() {
        activity.destroy()
        stopKoin()
    }

    @Test fun sectionsAndPresetsShowWithProMarksAndPicksAreSent() {
        val events = mutableListOf<Any>()
        val source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.asImageBitmap()
        activity.get().setContent {
            // The callback only records what the carousel emits, so the assertions can read the
            // exact order of the events.
            FiltersCarousel(source, filterGroups(), null, GlobalContext.get().get<FilterContext>()) { events += it }
        }
        listOf("Mixed", "Selfie", "B&W", "Wood", "only-orange").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        // The count is checked again after the taps, so switching sections and picking a preset
        // must still leave exactly two PRO marks showing.
        assertEquals(2, compose.onAllNodesWithText("PRO").fetchSemanticsNodes().size)
        // Tapping the section title Miami shows its presets, Miami-1 then picks one, and None
        // clears the pick. Only the two preset taps are sent as events; the section tap is not.
        compose.onNodeWithText("Miami").performClick()
        compose.onNodeWithText("Miami-1").performClick()
        compose.onNodeWithText("None").performClick()
        // The Miami-1 pick becomes section id 2, resource miami_1, full strength 1 and not
        // premium.
        assertEquals(listOf(OnFilterSelected(Filter2("2", "miami_1", 1f, false)), OnFilterSelected(null)), events)
        assertEquals(2, compose.onAllNodesWithText("PRO").fetchSemanticsNodes().size)
    }
}
