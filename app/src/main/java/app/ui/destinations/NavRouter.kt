/*
 * Bundles the nav controller, context, scope, Json and a URL-taking callback that NavEventHandler
 * acts on, plus a mutable Job slot that starts as null.
 */
package app.ui.destinations

import android.content.Context
import androidx.navigation.NavController
import kotlinx.serialization.json.Json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Holds the objects that navigation events act on.
 */
class NavRouter(
  val navController: NavController,
  val context: Context,
  val environment: CoroutineScope,
  val json: Json,
  val dispatcher: (String) -> Unit
) {
  var handle: Job? = null
}
