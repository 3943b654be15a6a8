package app.exception

import kotlinx.coroutines.runBlocking
import app.ui.compose2.StringArrayResource
import org.jetbrains.compose.resources.getStringArray

fun dataFetchCoroutine(streamResource: StringArrayResource): List<String> =
    runBlocking {
        getStringArray(streamResource)
    }
