/*
 * Holds the database and platform services, and builds a new DataSource from the database's
 * resourceProvider on each createDataSource call.
 */
package app.database

import platform.PlatformCommons
import setup.DatabaseSetup
import source.DataSource
import storage.AppDatabase

class DatabaseComponent(
    val database: AppDatabase,
    val platformCommons: PlatformCommons,
    setup: DatabaseSetup
) {
    fun createDataSource(): DataSource {
        return DataSource(database.resourceProvider, platformCommons)
    }
}
