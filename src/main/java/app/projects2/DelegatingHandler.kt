/*
 * Routes one incoming value by kind. Kinds 0 and 2 launch an event-handling coroutine on the
 * receiving view model's io dispatcher, and kind 1 appends the value to a mutable collection. A
 * receiver or argument that does not match the kind fails its cast with ClassCastException.
 */
package app.projects2

import androidx.lifecycle.viewModelScope
import app.projects3.EventHandlerCoroutine
import app.projects3.ProjectsEvent
import app.projects3.ProjectsViewModel
import app.state.HandleStickerEvent
import app.di2.ProviderSource
import app.state.StickerEvent
import kotlinx.coroutines.launch

class DelegatingHandler(
    private val receiver: Any,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val ev = p1 as ProjectsEvent
                val vm = receiver as ProjectsViewModel
                // The launched job belongs to viewModelScope, with EventHandlerCoroutine as its
                // block.
                vm.viewModelScope.launch(vm.dispatchersProvider.io, block = EventHandlerCoroutine(ev, vm))
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as MutableCollection<Any?>).add(p1)
            }
            2 -> {
                val ev = p1 as StickerEvent
                val vm = receiver as ProviderSource
                vm.viewModelScope.launch(vm.dispatchersProvider.io, block = HandleStickerEvent(ev, vm))
            }
            else -> {
                val ev = p1 as StickerEvent
                val vm = receiver as ProviderSource
                vm.viewModelScope.launch(vm.dispatchersProvider.io, block = HandleStickerEvent(ev, vm))
            }
        }
    }
}
