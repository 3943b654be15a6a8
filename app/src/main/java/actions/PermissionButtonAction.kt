/*
 * A callable, kind 2, that runs one of its two callbacks as the openSettings flag chooses.
 */
package actions

/**
 * The permission dialog's button (kind 2): with [openSettings] it runs [onPrimaryAction] (open the
 * app's settings), otherwise [onSecondaryAction].
 */
class PermissionButtonAction(
    val openSettings: Boolean,
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Exactly one callback runs on each call.
        if (openSettings) onPrimaryAction() else onSecondaryAction()
    }
}
