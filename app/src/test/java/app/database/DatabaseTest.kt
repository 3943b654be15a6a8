/*
 * Robolectric tests of the SQLDelight store behind projects and masks. Each test deletes "test.db"
 * and opens it again through AndroidSqliteDriver with ForeignKeyCallback, so the schema is created
 * from nothing every time. The driver is wrapped in FontResourceHolder, and ProjectDao works over
 * that holder's resourceProvider queries. Tests write through the DAO or the generated query
 * objects and read back through the DAO's flow or those same queries, so both paths share one
 * connection. The upgrade test builds its own database files instead of using "test.db".
 */
package app.database

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.image.BitmapLoader
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.db.queries.FontResourceHolder
import app.projects4.ProjectDao
import app.projects4.ProjectEntity
import app.rows.MaskDetailsRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application: these tests need the database only, not the app's Koin start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    /**
     * Robolectric's application; its database directory holds every file opened here: test.db,
     * old.db and empty.db.
     */
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var driver: AndroidSqliteDriver
    private lateinit var db: FontResourceHolder
    private lateinit var dao: ProjectDao

    @Before fun open() {
        // Deleting the file first makes the driver run the schema's create step, so no rows or
        // version from an earlier test carry over.
        context.deleteDatabase("test.db")
        // The callback turns foreign keys on, and aFailingInsertRollsTheMaskTransactionBack
        // depends on that.
        driver = AndroidSqliteDriver(DatabaseSchema, context, "test.db", callback = ForeignKeyCallback(DatabaseSchema))
        db = FontResourceHolder(driver)
        // The DAO uses the same holder's queries, so rows inserted through db.* are visible to it
        // and to its flows.
        dao = ProjectDao(db.resourceProvider, BitmapLoader(context))
    }

    @After fun close() = driver.close()

    /**
     * first() takes the flow's first emission, which is the current list of projects; runBlocking
     * waits for it.
     */
    private fun projects() = runBlocking { dao.getAllProjects().first() }

    /**
     * Runs raw SQL with no cache identifier and no bind parameters, and collects column 0 of every
     * row; a NULL in that column throws at the !!.
     */
    private fun names(driver: SqlDriver, sql: String): List<String> = driver.executeQuery(null, sql, { c ->
        QueryResult.Value(buildList { while (c.next().value) add(c.getString(0)!!) })
    }, 0).value

    /**
     * Lists only tables the schema made, by name: SQLite's own tables and the android_metadata
     * table the Android framework adds are left out.
     */
    private fun tables(driver: SqlDriver) = names(driver,
        "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata' ORDER BY name")

    @Test fun savesANewProjectAndTellsItExists() {
        assertEquals(false, db.resourceProvider.doesProjectExist("p1").executeAsOne())
        dao.saveProject(ProjectEntity(dir = "p1", title = "One", width = 100, height = 50, updatedAt = 10))
        assertEquals(true, db.resourceProvider.doesProjectExist("p1").executeAsOne())
        val p = projects().single()
        // templateId was not given, so it reads back null; sizes and times come back as Long, the
        // type of SQLite integers.
        assertEquals(listOf("p1", "One", 100L, 50L, 10L, null), listOf(p.dir, p.title, p.width, p.height, p.updatedAt, p.templateId))
        // The id and createdAt are filled in by the store, not taken from the entity.
        assertTrue(p.id > 0 && p.createdAt > 0)
    }

    @Test fun listsProjectsNewestFirst() {
        dao.saveProject(ProjectEntity(dir = "old", title = "a", updatedAt = 1))
        dao.saveProject(ProjectEntity(dir = "new", title = "b", updatedAt = 2))
        // "new" was saved second and with the larger updatedAt, and it is listed first.
        assertEquals(listOf("new", "old"), projects().map { it.dir })
    }

    @Test fun projectListFlowEmitsAgainWhenAProjectIsStored() = runBlocking {
        // An unlimited buffer means send never suspends, so the collector never waits on the test
        // thread.
        val seen = Channel<List<ProjectEntity>>(Channel.UNLIMITED)
        // Collects on Dispatchers.Default because the runBlocking thread is busy waiting in
        // receive.
        val job = launch(Dispatchers.Default) { dao.getAllProjects().collect { seen.send(it) } }
        // The first emission is the empty table, before anything has been saved.
        assertEquals(emptyList<ProjectEntity>(), seen.receive())
        dao.saveProject(ProjectEntity(dir = "p", title = "T"))
        // A save makes the query flow emit again, this time with the new row.
        assertEquals(listOf("p"), seen.receive().map { it.dir })
        job.cancel()
    }

    @Test fun savingAnExistingProjectUpdatesOnlyItsStats() {
        dao.saveProject(ProjectEntity(dir = "p", title = "T", width = 1, height = 1, updatedAt = 1))
        // Same dir: the second save keeps the title "T" but takes width 300, height 200 and
        // updatedAt 5, so dir picks the row.
        dao.saveProject(ProjectEntity(dir = "p", title = "other", width = 300, height = 200, updatedAt = 5))
        val p = projects().single()
        assertEquals(listOf("T", 300L, 200L, 5L), listOf(p.title, p.width, p.height, p.updatedAt))
    }

    @Test fun deletesOneOrSeveralProjects() {
        listOf("a", "b", "c", "d").forEach { dao.saveProject(ProjectEntity(dir = it, title = it)) }
        // This entity carries only dir and title, and its row is still deleted.
        dao.deleteProject(ProjectEntity(dir = "a", title = "a"))
        dao.deleteProjects(listOf("b", "c"))
        assertEquals(listOf("d"), projects().map { it.dir })
    }

    @Test fun storesAMaskWithItsAssetFileAndSrcsetInOneTransaction() {
        // Parents go in before children (file, then srcset and asset, then mask), because foreign
        // keys are checked on each insert.
        db.transaction {
            db.fileQueries.insert(file_id = "f1", file_dir = "masks/heart")
            db.srcsetQueries.insert(7L, "f1", "heart@2x.png")
            db.assetQueries.insert("a1", 1.5, "m1", "png", "f1", true, false, "mask")
            db.queries.insert("m1", "Heart", true, 3, "a1")
        }
        // The row holds the mask's 5 columns, the asset's 8, the file's 2, the srcset's 3 and then
        // two nulls, 20 values in the order getAllMasks selects them.
        assertEquals(listOf(MaskDetailsRow("m1", "Heart", true, 3, "a1", "a1", 1.5, "m1", "png", "f1", true, false, "mask",
            "f1", "masks/heart", 7, "f1", "heart@2x.png", null, null)), db.queries.getAllMasks().executeAsList())
    }

    // Foreign keys are on (ForeignKeyCallback): a srcset of a missing file fails, and the whole
    // transaction is rolled back.
    @Test fun aFailingInsertRollsTheMaskTransactionBack() {
        // The constraint error leaves transaction after the rollback and reaches assertThrows.
        assertThrows(SQLiteConstraintException::class.java) {
            db.transaction {
                db.fileQueries.insert(file_id = "f1", file_dir = "d")
                // A mask with a null asset is accepted; only the srcset below, which points at
                // file "missing", breaks a foreign key.
                db.queries.insert("m1", "Heart", false, 1, null)
                db.srcsetQueries.insert(1L, "missing", "x.png")
            }
        }
        // Nothing was committed: the file and mask inserted before the failure are rolled back as
        // well.
        assertEquals(emptyList<MaskDetailsRow>(), db.queries.getAllMasks().executeAsList())
    }

    @Test fun upgradeCreatesTheTablesOnlyWhenCrossingVersion2() {
        // A database file left at version 2 is upgraded to the schema's version when opened.
        val file = context.getDatabasePath("old.db").apply { parentFile!!.mkdirs(); delete() }
        // A bare file with user_version 2 and no tables, so the driver runs an upgrade from 2
        // instead of create.
        SQLiteDatabase.openOrCreateDatabase(file, null).apply { version = 2; close() }
        val old = AndroidSqliteDriver(DatabaseSchema, context, "old.db", callback = ForeignKeyCallback(DatabaseSchema))
        // The upgrade from 2 alone creates all seven tables.
        assertEquals(listOf("Asset", "AssetCategory", "Effect", "File", "Mask", "Project", "Srcset"), tables(old))
        // The upgrade's Project table is a fresh install's.
        assertEquals(listOf("id", "dir", "title", "template_id", "width", "height", "created_at", "updated_at"), names(old, "SELECT name FROM pragma_table_info('Project')"))
        // Closes the old driver before the empty database is built below.
        old.close()

        // A helper at version 1 whose callbacks do nothing, so opening it runs no schema step and
        // only the explicit upgrade calls below act on it.
        val helper = FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).name("empty.db")
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) = Unit
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build())
        val empty = AndroidSqliteDriver(helper)
        // Neither upgrade 1 to 2 nor 3 to 4 starts at 2, and neither creates a table. Only an
        // upgrade that starts at 2, as old.db's did, builds the schema.
        DatabaseSchema.upgrade(empty, 1, 2)
        DatabaseSchema.upgrade(empty, 3, 4)
        assertEquals(emptyList<String>(), tables(empty))
        empty.close()
    }
}
