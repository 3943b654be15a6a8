/*
 * Undoes a registration when a Compose disposable effect leaves the composition. The kind field
 * says what target and handler hold. Kind 0 unregisters a BackCallback from a back dispatcher, 1
 * removes an AnimationEntry from an AnimationHost registry, 2 removes a lifecycle observer from a
 * NavBackStackEntry, and any other kind removes a Function1 from a listener list. Target and
 * handler must have the types their kind expects, or dispose throws ClassCastException.
 */
package app.image;

import app.core.AnimationEntry;
import app.core.AnimationHost;

import app.route.NavBackStackEntry;

import routing.EntryObserver;

import androidx.compose.runtime.DisposableEffectResult;

import widgets.ListenerRegistry;

import android.window.OnBackInvokedDispatcher;

import kotlin.jvm.functions.Function1;

public final class DisposableHandle implements DisposableEffectResult {
    public final int kind;
    public final Object target;
    public final Object handler;

    public DisposableHandle(int kind, Object target, Object handler) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                OnBackInvokedDispatcher dispatcher = (OnBackInvokedDispatcher) this.target;
                // Only the kind 0 target may be null; dispose then does nothing.
                if (dispatcher != null) {
                    dispatcher.unregisterOnBackInvokedCallback((BackCallback) this.handler);
                    return;
                }
                return;
            case 1:
                ((AnimationHost) this.target).registry.unregister((AnimationEntry) this.handler);
                return;
            case 2:
                ((NavBackStackEntry) this.target).lifecycleRegistry.removeObserver((EntryObserver) this.handler);
                return;
            default:
                ((ListenerRegistry) this.target).listeners.remove((Function1) this.handler);
                return;
        }
    }
}
