/*
 * Holds one NavController, fixed at construction, for code that receives this holder.
 */
package app.ui.destinations

import androidx.navigation.NavController

class NavControllerHolder(val navController: NavController)
