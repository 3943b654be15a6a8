/*
 * Declares the one call the fonts panel uses to obtain catalogue groups as a Flow of lists.
 */
package app.fonts3

import app.fonts.Identifiable
import kotlinx.coroutines.flow.Flow

/** The fonts catalogue source (FontsRepository): the cached groups, or the server's when forced or when nothing is cached. */
interface Exporter {
    fun getFonts(forceRefresh: Boolean = false): Flow<List<Identifiable>>
}
