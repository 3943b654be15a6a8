package app.ui.destinations

import android.content.Context
import androidx.navigation.NavController
import app.asset.flow.CallbackDispatcher
import kotlinx.serialization.json.Json
import oc.y0_2
import tc.c_2

/**
 * Holds the objects that navigation events act on.
 */
class NavRouter(
  val navController: NavController,
  val context: Context,
  val environment: c_2,
  val json: Json,
  val dispatcher: CallbackDispatcher
) {
  /**
   * Starts null and is set elsewhere; readers must allow for null.
   */
  var handle: y0_2? = null
}
