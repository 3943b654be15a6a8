/*
 * Modifier node that registers itself with a TextInputSession and stores its latest layout
 * coordinates in snapshot state. E0 must run before F0. The session holds at most one node, and F0
 * throws unless the session still holds this one.
 */
package ui.input;

import Q0.f0_2;

import S.g0_2;

import W.N_2;

import f0.m0_2;
import androidx.compose.runtime.SnapshotStateKt;

public final class TextInputModifierNode extends r0.q_2 implements Q0.m_2, Q0.q_2, Q0.n_2 {
    public TextInputSession session;
    public g0_2 inputSession;
    /**
     * With structural equality, storing coordinates equal to the current ones does not count as a
     * change.
     */
    public final m0_2 layoutCoordinates = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public N_2 editorState;

    public TextInputModifierNode(TextInputSession session, g0_2 inputSession, N_2 editorState) {
        this.session = session;
        this.inputSession = inputSession;
        this.editorState = editorState;
    }

    @Override
    public final void E0() {
        TextInputSession session = this.session;
        // Registering while another node is already registered throws and leaves that node in
        // place.
        if (session.modifierNode != null) {
            throw new IllegalStateException("Expected textInputModifierNode to be null");
        } else {
            session.modifierNode = this;
        }
    }

    @Override
    public final void F0() {
        this.session.detachModifier(this);
    }

    @Override
    public final void K(f0_2 coordinates) {
        this.layoutCoordinates.setValue(coordinates);
    }


}
