package app.exception

import kotlinx.coroutines.runBlocking
import app.ui.compose2.StringResource
import org.jetbrains.compose.resources.getString

fun getStringWithRecompositionBlocking(stringResource: StringResource): String =
    runBlocking {
        getString(stringResource)
    }
