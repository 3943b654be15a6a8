package app.harvest

import androidx.compose.runtime.mutableStateOf
import app.lazylist.IndexedAction
import app.projects2.ItemSelector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** First-commit helpers that came into the build without a caller yet: their own rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HarvestedTest {
    private val fonts = listOf("Serif", "Sans", "Mono")

    @Test fun itemSelectorKind11TakesTheOneBasedFontOfTheMatch() {
        val match = Regex("font(\\d)").find("font3")!!
        assertEquals("Mono", ItemSelector(11, fonts)(match))
    }

    @Test fun otherItemSelectorsOnlyLookTheItemUp() {
        assertNull(ItemSelector(5, fonts)(1))
        assertThrows(IndexOutOfBoundsException::class.java) { ItemSelector(5, fonts)(3) }
    }

    @Test fun indexedActionReadsTheListWhenRunOrStoresTheIndexFirst() {
        val list = mutableListOf("a", "b")
        val seen = mutableListOf<Any?>()
        val fromList = IndexedAction(1, list, { v: Any? -> seen += v })
        list[1] = "c"
        fromList()
        val state = mutableStateOf<Any?>(null)
        IndexedAction(2, state, { v: Any? -> seen += state.value to v })()
        assertEquals(listOf<Any?>("c", 2 to 2), seen)
    }
}
