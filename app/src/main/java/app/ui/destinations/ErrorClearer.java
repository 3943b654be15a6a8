/*
 * Coroutine body that checks the view model for a pending string. When one is present, it launches
 * a separate coroutine on the view model scope, using the provider's dispatcher, to process an
 * ImportProject action built from that string. It then sets the state to null so a later run finds
 * nothing. With no pending string it does nothing and returns Unit.
 */
package app.ui.destinations;

import app.main.ImportProject;
import app.main.MainActivityViewModel;
import app.main.ProcessActionSuspend;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function2;

public final class ErrorClearer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivityViewModel viewModel;

    public ErrorClearer(final MainActivityViewModel mainActivityViewModel, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        return new ErrorClearer(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        // The scope argument is cast but not used. Only the continuation affects the new instance.
        return ((ErrorClearer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the state is read.
        kotlin.ResultKt.throwOnFailure(obj);
        final MainActivityViewModel viewModel = this.viewModel;
        final String str = (String) viewModel.state.getValue();
        // Null means nothing is pending. Control falls through to return Unit without launching
        // anything.
        if (str != null) {
            final ImportProject importProject = new ImportProject(str);
            final ProcessActionSuspend processAction = new ProcessActionSuspend(viewModel, importProject);
            final CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            // launch returns at once. The import runs in its own coroutine, so this body does not
            // wait for it.
            BuildersKt.launch(scope, viewModel.getDispatchersProvider().dispatcher, CoroutineStart.DEFAULT, processAction);
            // Cleared after launching. The action already holds its own copy of the string, so
            // clearing does not affect it.
            viewModel.state.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
