/*
 * Runs MaskRepository against a real SQLite file that Robolectric opens from DatabaseSchema, with
 * MasksMapper turning AssetData into rows. Each test deletes masks.db and opens a new driver, so
 * the row counts start at zero, and close() releases the driver afterwards. The first test inserts
 * two masks and reads them back through observeAllMasks. The second drops the Mask table first, so
 * the mask insert fails while the asset writes before it stay.
 */
package app.masks

import android.app.Application
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.database.DatabaseSchema
import app.database.ForeignKeyCallback
import app.db.queries.FontResourceHolder
import app.exception.FailedToSaveMasksException
import app.maskmapper.MasksMapper
import com.elvibex.entities.Asset
import com.elvibex.entities.AssetData
import com.elvibex.entities.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaskRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var driver: AndroidSqliteDriver
    private lateinit var repository: MaskRepository

    /**
     * Builds one asset whose File has a base directory and two srcset entries, so each mask gives
     * one File row and two Srcset rows; only the id, plus and mask key change between calls.
     */
    private fun asset(id: String, plus: Boolean, mask: String) =
        Asset(id, 0.5f, mask, "svg", File("https://cdn/masks/$id/", listOf("org.svg 1x", "thumb.png 2x")), plus = plus, type = "mask")

    /**
     * Heart comes first here, but the first test reads the masks back as Star then Heart, so the
     * stored order does not follow this list.
     */
    private val masks = listOf(
        AssetData(listOf(asset("heart", false, "m1")), "m1", "Heart", true, 2),
        AssetData(listOf(asset("star", true, "m2")), "m2", "Star", false, 1),
    )

    @Before fun open() {
        // the exception's message is a Compose resource string: its context provider starts on demand
        context.contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        // Deleting the file first keeps rows from an earlier test out of the counts.
        context.deleteDatabase("masks.db")
        driver = AndroidSqliteDriver(DatabaseSchema, context, "masks.db", callback = ForeignKeyCallback(DatabaseSchema))
        val db = FontResourceHolder(driver)
        // Every query group comes from the same FontResourceHolder as the holder itself, so all
        // writes go through the one driver that count() reads.
        repository = MaskRepository(MasksMapper(), db.queries, db.fileQueries, db.srcsetQueries, db.assetQueries, db)
    }

    @After fun close() = driver.close()

    /**
     * Runs a raw count(*) through the same driver and reads column 0 of the single row; the final
     * 0 is the number of bound parameters, since the table name is spliced into the SQL text.
     */
    private fun count(table: String) = driver.executeQuery(null, "SELECT count(*) FROM $table", { c ->
        c.next(); QueryResult.Value(c.getLong(0)!!)
    }, 0).value

    @Test
    // Srcsets are relative to their file's dir, so two masks share the same srcset strings: each
    // keeps its own rows.
    fun insertedMasksAreStoredAndReadBackInRowOrder() = runBlocking {
        repository.insertMasks(masks)
        // Two masks give two Mask, Asset and File rows each, and two srcset strings per file give
        // 2 × 2 = 4 Srcset rows.
        assertEquals(listOf(2L, 2L, 2L, 4L), listOf("Mask", "Asset", "File", "Srcset").map(::count))
        val stored = repository.observeAllMasks().first()
        assertEquals(listOf("Star", "Heart"), stored.map { it.name })
        // Star is first and has exactly one asset; single() fails if the mapping produced more
        // than one.
        val star = stored.first().assets.single()
        assertEquals(true, star.plus)
        // orgFileUrl is the asset's directory with org.svg appended, without the 1x descriptor.
        assertEquals("https://cdn/masks/star/org.svg", star.file.orgFileUrl)
    }

    @Test
    fun aFailedMaskRowSurfacesAsFailedToSaveMasksAndKeepsItsAssets() {
        // With the Mask table gone, the mask insert fails while the Asset table can still take
        // rows.
        driver.execute(null, "DROP TABLE Mask", 0)
        assertThrows(FailedToSaveMasksException::class.java) { runBlocking { repository.insertMasks(masks) } }
        // One Asset row means the first mask's asset stays stored after the failure and the second
        // mask is never reached.
        assertEquals(1L, count("Asset"))
    }
}

// The App's Koin module gives the masks store and the filter host (the App starts Koin once per test).
@RunWith(RobolectricTestRunner::class)
class MasksKoinTest {
    @After fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun appModuleResolvesMaskRepositoryAndFilterContext() {
        // GlobalContext is already filled because the Robolectric application starts Koin; stop()
        // clears it before the next test's application starts.
        val koin = org.koin.core.context.GlobalContext.get()
        koin.get<MaskRepository>()
        // FilterContext must hold the test's application itself.
        assertEquals(RuntimeEnvironment.getApplication(), koin.get<app.filter2.FilterContext>().context)
    }
}
