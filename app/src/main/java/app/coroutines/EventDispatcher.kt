package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The home view model's dispatchers: loads and downloads run on [dispatcher], navigation on [secondary]. */
class EventDispatcher(
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    val secondary: CoroutineDispatcher = Dispatchers.Main,
)
