/*
 * Composable restart lambda that calls MainContent again with the view model, bitmap loader and
 * storage permission checker it captured.
 */
package app.ui.destinations;

import app.image.BitmapLoader;
import app.main.MainActivityViewModel;
import app.permission.ui.StoragePermissionChecker;
import app.ui.common.ListsKt;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final MainActivityViewModel viewModel;
    public final BitmapLoader bitmapLoader;
    public final StoragePermissionChecker permissionChecker;
    /**
     * Change mask of the original MainContent call, kept for restarts.
     */
    public final int changed;

    public ScreenContent(final MainActivityViewModel mainActivityViewModel, final BitmapLoader bitmapLoader, final StoragePermissionChecker storagePermissionChecker, final int changed) {
        this.viewModel = mainActivityViewModel;
        this.bitmapLoader = bitmapLoader;
        this.permissionChecker = storagePermissionChecker;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 0 before updateChangedFlags makes the restart run MainContent instead of
        // skipping it. The integer argument above is only unboxed and not used.
        ListsKt.MainContent(this.viewModel, this.bitmapLoader, this.permissionChecker, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
