package app.ui.destinations

import H3.J_2
import J5.EditorNavigationRouteCallback
import J5.x0_2
import ac.f_2
import app.state.y_2

class EditorRouteComposable(
    val navigationArgs: AppNavigator,
    val editorState: EditorState,
    val navController: J_2,
    val json: Qc.d_2,
) : f_2 {
    /**
     * Builds the editor screen from three view models: one on the editor route's back stack entry,
     * and two on the LocalViewModelStoreOwner.
     */
    override fun invoke(
        animatedContentScope: Any?,
        navBackStackEntry: Any?,
        composerArg: Any?,
        flags: Any?,
    ): Any? {
        animatedContentScope as C.q_2
        val entry = navBackStackEntry as H3.k_2
        val composer = composerArg as f0.n_2
        (flags as Number).toInt()
        val composerImpl = composer as f0.s_2

        // the editor view model lives on the editor destination's back stack entry
        composerImpl.R(983423970)
        val entryChanged = composerImpl.f(entry)
        var rememberedParent = composerImpl.G()
        val empty = f0.m_2.a
        // The parent entry is looked up again only when the current entry changes, so the view
        // model tied to it survives recomposition.
        if (entryChanged || rememberedParent === empty) {
            val route = EditorDestination.EDITOR.route
            rememberedParent = navController.f(route)
            composerImpl.b0(rememberedParent)
        }
        val parentEntry = rememberedParent as H3.k_2
        composerImpl.p(false)

        // A missing payload, or one that fails to decode, falls back to the default data (1.2f,
        // null), so the editor always gets valid navigation data.
        val payload = entry.a()?.getString("editorPayload")
        val navigationData =
            payload?.let {
                runCatching {
                    val decoded = a.a_2.v(it)
                    json.b(R6.d_2.serializer(), decoded) as R6.d_2?
                }.getOrDefault(R6.d_2(1.2f, null))
            } ?: R6.d_2(1.2f, null)

        composerImpl.R(983445615)
        val navigationArgs = this.navigationArgs
        // The callback is rebuilt when the navigation data or the args change, and it supplies the
        // parameters for the first view model.
        val callbackChanged = composerImpl.h(navigationData) or composerImpl.h(navigationArgs)
        var rememberedCallback = composerImpl.G()
        if (callbackChanged || rememberedCallback === empty) {
            rememberedCallback = EditorNavigationRouteCallback(2, navigationData, navigationArgs)
            composerImpl.b0(rememberedCallback)
        }
        val callback = rememberedCallback as Function0<Nothing>
        composerImpl.p(false)
        composerImpl.S(-1614864554)
        val parentExtras = x4.g_2.m(parentEntry)
        val parentScope = sd.a_2.b(composerImpl)
        // This view model is stored on the parent entry's view model store, so every screen under
        // the editor route shares it.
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
        composerImpl.p(false)

        composerImpl.R(983449792)
        val editorChanged = composerImpl.h(navigationArgs)
        var rememberedEditorParameters = composerImpl.G()
        if (editorChanged || rememberedEditorParameters === empty) {
            rememberedEditorParameters = DeferredValue(navigationArgs, 0)
            composerImpl.b0(rememberedEditorParameters)
        }
        val editorParameters = rememberedEditorParameters as Function0<Nothing>
        composerImpl.p(false)
        composerImpl.S(-1614864554)
        // Throws when no owner is provided through the composition local, and no view model is
        // created in that case.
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
        composerImpl.p(false)

        // The transition view model gets its own parameters (DeferredValue kind 1), separate from
        // the editor's (kind 0), though both are keyed on the same args.
        composerImpl.R(983453728)
        val transitionChanged = composerImpl.h(navigationArgs)
        var rememberedTransitionParameters = composerImpl.G()
        if (transitionChanged || rememberedTransitionParameters === empty) {
            rememberedTransitionParameters = DeferredValue(navigationArgs, 1)
            composerImpl.b0(rememberedTransitionParameters)
        }
        val transitionParameters = rememberedTransitionParameters as Function0<Nothing>
        composerImpl.p(false)
        composerImpl.S(-1614864554)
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
        composerImpl.p(false)

        // All three view models are passed in together; the last argument is a fixed flags value.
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
