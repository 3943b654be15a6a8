/*
 * Declares on an EditorInfo which stylus handwriting gestures the editor accepts, and which of
 * those can be previewed.
 */
package ui.input;

import android.view.inputmethod.DeleteGesture;
import android.view.inputmethod.DeleteRangeGesture;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InsertGesture;
import android.view.inputmethod.JoinOrSplitGesture;
import android.view.inputmethod.RemoveSpaceGesture;
import android.view.inputmethod.SelectGesture;
import android.view.inputmethod.SelectRangeGesture;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class HandwritingEditorConfigurator {
    public static final HandwritingEditorConfigurator instance = new HandwritingEditorConfigurator();

    public final void setHandwritingGestures(EditorInfo info) {
        // Seven gesture types are accepted; they are passed to EditorInfo as a list.
        Class[] gestures = new Class[]{SelectGesture.class, DeleteGesture.class, SelectRangeGesture.class, DeleteRangeGesture.class, JoinOrSplitGesture.class, InsertGesture.class, RemoveSpaceGesture.class};
        info.setSupportedHandwritingGestures(CollectionsKt.listOf(gestures));
        // Previews are offered only for the select and delete gestures and their range forms. This
        // is a subset of the accepted gestures, passed as a set.
        Class[] previews = new Class[]{SelectGesture.class, DeleteGesture.class, SelectRangeGesture.class, DeleteRangeGesture.class};
        info.setSupportedHandwritingGesturePreviews(SetsKt.setOf(previews));
    }
}
