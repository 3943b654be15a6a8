package app.ui.destinations

import B5.HomeDestination
import H3.C_2
import H4.h_2
import kotlin.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

class AnimatedMenuContent(
    val selectedItem: C_2?,
    val navController: TopLevelNavigator,
    val content: h_2,
) : Function4 {
    /**
     * Renders nothing when the second argument is false; the flags argument is cast but never
     * read.
     */
    override fun invoke(
        scope: Any?,
        isTopLevel: Any?,
        composerArg: Any?,
        flags: Any?,
    ): Any? {
        scope as AnimatedContentScope
        val visible = isTopLevel as Boolean
        val composer = composerArg as Composer
        (flags as Number).toInt()
        if (visible) {
            val modifierCompanion = Modifier
            val themeLocal = a0.e0_2.a
            val composerImpl = composer as ComposerImpl
            val color =
                if (B2.c_2.B(composerImpl.consume(themeLocal) as ColorScheme, composerImpl, -264904074, composerImpl)) {
                    H5.h_2.d
                } else {
                    H5.j_2.d
                }
            // Closes the group opened inside the colour check above, so the group starts and ends
            // stay balanced.
            composerImpl.endReplaceGroup()
            val modifier =
                androidx.compose.foundation.layout.d_2.q(
                    androidx.compose.foundation.layout.d_2.b(
                        androidx.compose.foundation.a_2.b(modifierCompanion, color, RectangleShape),
                        1.0f,
                    ),
                    null,
                    false,
                    3,
                )

            // Row node: templates item, center content, projects item
            val rowPolicy = J.a0_2.a(J.j_2.h, r0.b_2.s, composer, 6)
            // The compound key and local map are read before the node is emitted, so the new node
            // gets the state of the current position.
            val compoundKey = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materializedModifier = r0.r.d(modifier, composer)
            val nodeFactory = Q0.k_2.b
            composerImpl.startReusableNode()
            // On first composition the row node is created; on recomposition the existing node is
            // reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            f0.t_2.Z(Q0.k_2.f, composer, rowPolicy)
            f0.t_2.Z(Q0.k_2.e, composer, localMap)
            val setCompoundKey = Q0.k_2.g
            // The compound key is written again only on insert or when the stored key differs,
            // which avoids needless writes on recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                B2.c_2.v(compoundKey, composerImpl, compoundKey, setCompoundKey)
            }
            f0.t_2.Z(Q0.k_2.d, composer, materializedModifier)

            // The 24 is start padding on the templates item and end padding on the projects item,
            // so the two items mirror each other.
            val collapsedWidth = 24f
            val startModifier =
                androidx.compose.foundation.layout.a_2.o(modifierCompanion, collapsedWidth, 0.0f, 0.0f, 0.0f, 14)
            val templates = TemplatesDestination.TEMPLATES
            val selectedItem = this.selectedItem
            // The templates item stays highlighted on the home route as well, because home counts
            // as part of templates.
            val templatesSelected =
                selectedItem?.p == templates.route || selectedItem?.p == HomeDestination.HOME.route
            composerImpl.startReplaceGroup(2141828687)
            val navController = this.navController
            val templatesChanged = composerImpl.changed(navController)
            var templatesClick = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // Each click action is remembered per navigator and rebuilt only when the navigator
            // instance changes.
            if (templatesChanged || templatesClick === empty) {
                templatesClick = MenuNavigateAction(navController, 0)
                composerImpl.updateRememberedValue(templatesClick)
            }
            val onTemplatesClick = templatesClick as () -> Unit
            composerImpl.endReplaceGroup()
            j4.g_2.b(startModifier, templates, templatesSelected, onTemplatesClick, composer, 54)

            val editor = EditorDestination.EDITOR
            // The editor content sits between the two menu items, so the row order is templates,
            // editor, projects.
            j4.g_2.a(this.content, editor, composer, 56)

            val endModifier =
                androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 0.0f, collapsedWidth, 0.0f, 11)
            val projects = ProjectsDestination.PROJECTS
            val projectsSelected = selectedItem?.p == projects.route
            composerImpl.startReplaceGroup(2141848623)
            val projectsChanged = composerImpl.changed(navController)
            var projectsClick = composerImpl.rememberedValue()
            if (projectsChanged || projectsClick === empty) {
                projectsClick = MenuNavigateAction(navController, 1)
                composerImpl.updateRememberedValue(projectsClick)
            }
            val onProjectsClick = projectsClick as () -> Unit
            composerImpl.endReplaceGroup()
            j4.g_2.b(endModifier, projects, projectsSelected, onProjectsClick, composer, 54)
            // Closes the row node's group; it must stay paired with the node emission above.
            composerImpl.endNode()
        }
        return Unit
    }
}
