/*
 * Static wrappers for newer Android text-layout, editor-bounds and back-navigation APIs. Back
 * callbacks are registered either at default priority or at overlay priority.
 */
package app.image;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.c1_2;

public abstract class TextLayoutCompat {
    /**
     * Reorders its parameters into the platform BoringLayout constructor's order, which takes
     * useFallbackLineSpacing last.
     */
    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder createEditorBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // An object that is not an OnBackInvokedCallback throws ClassCastException here.
        return (OnBackInvokedCallback) obj;
    }

    public static void registerDefaultBackCallback(OnBackInvokedDispatcher dispatcher, BackCallback callback) {
        // Priority 0 is the platform default, and callbacks with higher priority receive back
        // events first.
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }

    // 1000000 is the overlay priority.
    public static void registerOverlayBackCallback(OnBackInvokedDispatcher dispatcher, c1_2 callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
