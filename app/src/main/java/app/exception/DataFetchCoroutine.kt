/*
 * Loads a Compose string-array resource by blocking the calling thread until getStringArray
 * returns.
 */
package app.exception

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.getStringArray

fun dataFetchCoroutine(streamResource: StringArrayResource): List<String> =
    runBlocking {
        getStringArray(streamResource)
    }
