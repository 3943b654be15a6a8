package app.ui.destinations

import androidx.navigation.NavController

/** Where a screen's view model sends its navigation events: the app's NavController. */
class EventChannel(val navController: NavController)
