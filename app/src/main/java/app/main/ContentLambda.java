/*
 * A Compose content lambda whose index field picks one of three bodies, and the bodies nest into a
 * chain. The default index wraps an index-1 instance inside ColorSchemes.ThemeContent, index 1
 * wraps an index-0 instance inside ScreenFrame.Content, and index 0 draws ListsKt.MainContent. All
 * three share the owning activity, and index 0 takes its view model, bitmap loader and permission
 * checker from three Lazy fields on it. Every branch starts with the same skip check, so a call
 * with no changed inputs during a skipping pass does no work.
 */
package app.main;

import app.image.BitmapLoader;
import app.permission.ui.StoragePermissionChecker;
import app.theme.ColorSchemes;
import app.theme.ColorTokens;
import app.theme.LightColorTokens;
import app.theme.ThemeKt;
import app.ui.common.ListsKt;

import com.elvibex.app.android.MainActivity;

import kotlin.Lazy;
import kotlin.Unit;

import frame.ScreenFrame;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import navgraph.NavGraphBuilderLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;


import androidx.compose.material3.ColorSchemeKt;


public final class ContentLambda implements Function2 {
    public final int index;
    public final MainActivity activity;

    /**
     * The index is fixed for the life of the object, and any value other than 0 or 1 goes to the
     * default branch.
     */
    public ContentLambda(MainActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        switch (index) {
            case 0: {
                // The low two bits of the changed mask equal 2 only when the caller reports no
                // changes, and only then, with a skipping composer, is the body bypassed by
                // jumping to the group end.
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) ((Composer) composerArg);
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                int i = MainActivity.INITIAL_VALUE;
                // Each Lazy is resolved through getValue on every call, so the three activity
                // fields must already hold Lazy instances when this composes.
                ListsKt.MainContent((MainActivityViewModel) ((Lazy) activity.importState).getValue(), (BitmapLoader) ((Lazy) activity.hostState).getValue(), (StoragePermissionChecker) ((Lazy) activity.contentState).getValue(), (Composer) composerArg, 576);
                return unit;
            }
            case 1: {
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) ((Composer) composerArg);
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // The inner lambda is created anew on each pass, but composableLambda under a
                // fixed key lets Compose keep one tracked instance for this position.
                ScreenFrame.Content((Function2) ComposableLambdaKt.composableLambda((Composer) composerArg, -109584203, true, new ContentLambda(activity, 0)), (Composer) composerArg, 6);
                return unit;
            }
            default: {
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) ((Composer) composerArg);
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                CompositionLocal localScheme = ColorSchemeKt.getLocalColorScheme();
                ComposerImpl composerImpl = (ComposerImpl) ((Composer) composerArg);
                // The replace group brackets the dark-theme lookup so the choice between the dark
                // and light primary token has its own group in the slot table.
                composerImpl.startReplaceGroup(-264904074);
                long color = ThemeKt.isDarkTheme(composerImpl, 0) ? ColorTokens.tokenPrimary : LightColorTokens.tokenPrimary;
                composerImpl.endReplaceGroup();
                NavGraphBuilderLambda.applyColor(color, (Composer) composerArg, 48);
                // The two false arguments do not take effect: 384 leaves bit 0 clear, so
                // ThemeContent runs its defaults step and uses the system dark setting with
                // dynamic colors turned on.
                ColorSchemes.ThemeContent(false, false, ComposableLambdaKt.composableLambda((Composer) composerArg, 1663532715, true, new ContentLambda(activity, 1)), (Composer) composerArg, 384);
                return unit;
            }
        }
    }
}
