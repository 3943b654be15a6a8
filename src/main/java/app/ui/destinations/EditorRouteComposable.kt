/*
 * Content lambda for the editor destination. Once per back stack entry, it finds the entry for the
 * editor route and turns an optional editorPayload string from the entry into an R6.d_2. It then
 * resolves three view models. x0_2 comes from that editor entry's store, with a callback built
 * from the payload data. t5.q_2 and y_2 come from the composition's ViewModelStoreOwner, with
 * parameters built from navigationArgs. All three go with editorState to the final call, in that
 * order.
 */
package app.ui.destinations

import H3.J_2
import J5.EditorNavigationRouteCallback
import J5.x0_2
import kotlin.Function4
import app.state.y_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.navigation.NavBackStackEntry

class EditorRouteComposable(
    val navigationArgs: AppNavigator,
    val editorState: EditorState,
    val navController: J_2,
    val json: Qc.d_2,
) : Function4 {
    override fun invoke(
        animatedContentScope: Any?,
        navBackStackEntry: Any?,
        composerArg: Any?,
        flags: Any?,
    ): Any? {
        animatedContentScope as AnimatedContentScope
        val entry = navBackStackEntry as NavBackStackEntry
        val composer = composerArg as Composer
        (flags as Number).toInt()
        val composerImpl = composer as ComposerImpl

        // the editor view model lives on the editor destination's back stack entry
        composerImpl.startReplaceGroup(983423970)
        // Keyed on the entry by equality; on first composition or for a new entry, the parent
        // entry is recomputed by passing the editor route to navController.
        val entryChanged = composerImpl.changed(entry)
        var rememberedParent = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (entryChanged || rememberedParent === empty) {
            val route = EditorDestination.EDITOR.route
            rememberedParent = navController.f(route)
            composerImpl.updateRememberedValue(rememberedParent)
        }
        val parentEntry = rememberedParent as NavBackStackEntry
        composerImpl.endReplaceGroup()

        // With no payload, the default R6.d_2(1.2f, null) is used. With a payload, any exception
        // while turning it into R6.d_2 gives that same default, and so does a null result, through
        // the elvis after let.
        val payload = entry.a()?.getString("editorPayload")
        val navigationData =
            payload?.let {
                runCatching {
                    val decoded = a.a_2.v(it)
                    json.b(R6.d_2.serializer(), decoded) as R6.d_2?
                }.getOrDefault(R6.d_2(1.2f, null))
            } ?: R6.d_2(1.2f, null)

        composerImpl.startReplaceGroup(983445615)
        val navigationArgs = this.navigationArgs
        // Using or keeps both slot checks running. changedInstance compares by identity, so the
        // callback is rebuilt whenever a different data object or arguments object arrives.
        val callbackChanged = composerImpl.changedInstance(navigationData) or composerImpl.changedInstance(navigationArgs)
        var rememberedCallback = composerImpl.rememberedValue()
        if (callbackChanged || rememberedCallback === empty) {
            rememberedCallback = EditorNavigationRouteCallback(2, navigationData, navigationArgs)
            composerImpl.updateRememberedValue(rememberedCallback)
        }
        val callback = rememberedCallback as Function0<Nothing>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceableGroup(-1614864554)
        val parentExtras = x4.g_2.m(parentEntry)
        val parentScope = sd.a_2.b(composerImpl)
        // Stored in the editor entry's ViewModelStore, not the composition owner's, so the
        // instance lives as long as that entry and its callback only counts on first creation.
        val viewModel =
            zd.c_2.E(
                x0_2::class,
                parentEntry.getViewModelStore(),
                null,
                parentExtras,
                null,
                parentScope,
                callback,
            )
        composerImpl.endReplaceableGroup()

        composerImpl.startReplaceGroup(983449792)
        val editorChanged = composerImpl.changedInstance(navigationArgs)
        var rememberedEditorParameters = composerImpl.rememberedValue()
        if (editorChanged || rememberedEditorParameters === empty) {
            // DeferredValue kind 0 here and kind 1 below are both built from navigationArgs and
            // are rebuilt only when its identity changes.
            rememberedEditorParameters = DeferredValue(navigationArgs, 0)
            composerImpl.updateRememberedValue(rememberedEditorParameters)
        }
        val editorParameters = rememberedEditorParameters as Function0<Nothing>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceableGroup(-1614864554)
        // This lookup and the next both throw IllegalStateException when no ViewModelStoreOwner is
        // provided.
        val editorOwner =
            w2.b_2.a(composerImpl)
                ?: throw IllegalStateException(
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                )
        val editorExtras = x4.g_2.m(editorOwner)
        val editorScope = sd.a_2.b(composerImpl)
        val editorViewModel =
            zd.c_2.E(
                t5.q_2::class,
                editorOwner.getViewModelStore(),
                null,
                editorExtras,
                null,
                editorScope,
                editorParameters,
            )
        composerImpl.endReplaceableGroup()

        composerImpl.startReplaceGroup(983453728)
        val transitionChanged = composerImpl.changedInstance(navigationArgs)
        var rememberedTransitionParameters = composerImpl.rememberedValue()
        if (transitionChanged || rememberedTransitionParameters === empty) {
            rememberedTransitionParameters = DeferredValue(navigationArgs, 1)
            composerImpl.updateRememberedValue(rememberedTransitionParameters)
        }
        val transitionParameters = rememberedTransitionParameters as Function0<Nothing>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceableGroup(-1614864554)
        val transitionOwner =
            w2.b_2.a(composerImpl)
                ?: throw IllegalStateException(
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                )
        val transitionExtras = x4.g_2.m(transitionOwner)
        val transitionScope = sd.a_2.b(composerImpl)
        val slideInTransitionViewModel =
            zd.c_2.E(
                y_2::class,
                transitionOwner.getViewModelStore(),
                null,
                transitionExtras,
                null,
                transitionScope,
                transitionParameters,
            )
        composerImpl.endReplaceableGroup()

        // The view models follow editorState in the order they were resolved, each cast to its
        // class first.
        a8.d_2.d(
            this.editorState,
            viewModel as x0_2,
            editorViewModel as t5.q_2,
            slideInTransitionViewModel as y_2,
            composerImpl,
            4672,
        )
        return Unit
    }
}
