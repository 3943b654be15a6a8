package app.plugins

import Jb.e_2

/**
 * Pairs a hook with its handler.
 */
class HookEntry(
    val hook: ActionLambda,
    val handler: e_2?
)
