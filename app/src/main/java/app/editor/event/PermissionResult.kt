/*
 * Carries a Permission result, sent as an EditorEvent.
 */
package app.editor.event

import app.permission.ui.Permission

data class PermissionResult(val permission: Permission) : EditorEvent
