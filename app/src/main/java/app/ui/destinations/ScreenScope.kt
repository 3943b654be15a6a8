package app.ui.destinations

import androidx.navigation.NavController
import app.image.BitmapLoader
import app.permission.ui.StoragePermissionChecker

/**
 * Objects shared by the screens: the nav controller, platform helpers and the permission contract.
 */
class ScreenScope(
    val navController: NavController,
    val platformCommons: BitmapLoader,
    val permissionContract: StoragePermissionChecker
)
