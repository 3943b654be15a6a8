/*
 * Fetches one Compose string resource synchronously, blocking the current thread with runBlocking
 * until getString resolves it.
 */
package app.exception

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

fun getStringWithRecompositionBlocking(stringResource: StringResource): String =
    runBlocking {
        getString(stringResource)
    }
