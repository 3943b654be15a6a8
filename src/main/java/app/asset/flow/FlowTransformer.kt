/*
 * Implements a single FlowCollector whose emit behaviour is chosen by an integer kind, with
 * captured and delegate holding whatever state or target that behaviour needs. Branches turn
 * download results into UI states or progress fractions, and track UI events in lists, stores or
 * counters to derive visibility flags or bit masks. Others map database rows and preset responses
 * into domain objects, or forward values through a transform, a predicate or a context switch.
 * Several kinds keep mutable refs, lists or stores across emits, so each emit sees what earlier
 * ones left there, and kinds 10 and 13 stop early by throwing AbortException.
 */
package app.asset.flow

import android.provider.Settings
import app.database2.MaskWithDetails
import app.device.DeviceIdRepository
import app.geometry.isFinite
import app.icons.ApiResult
import app.icons.DownloadStarted
import app.icons.ErrorResult
import app.icons.Progress
import app.icons.SuccessResult
import app.image.Offset
import app.imageaspect.PresetScreenState
import app.imageaspect.PresetViewModel
import app.components.PresetComponent
import app.layout.ClearEvent
import app.layout.AddEvent
import app.layout.RemoveEvent
import app.layout.UiEvent
import app.layout.DismissEvent
import app.layout.ShowEvent
import app.layout.HideEvent
import app.layout.HoverEnterEvent
import app.layout.HoverExitEvent
import app.layout.FocusEvent
import app.layout.UnfocusEvent
import app.layout.EventStore
import app.loader.FetchRequest
import app.masks.MaskRepository
import app.resources.PresetStrings
import app.asset.flow.DownloadedFileType
import app.asset.flow.SuccessState
import com.elvibex.entities.Asset
import com.elvibex.entities.AssetData
import com.elvibex.entities.File
import com.elvibex.entities.NormalValue
import com.elvibex.entities.PresetResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState

// Collector shared by several flows; [kind] selects what is done with each emitted value.
class FlowTransformer(
    val kind: Int,
    val captured: Any?,
    val delegate: Any?,
) : FlowCollector<Any?> {
    /**
     * Fixes kind 11, so captured is the downstream collector and delegate the transform whose
     * result is emitted to it.
     */
    constructor(captured: FlowCollector<Any?>, transform: suspend (Any?) -> Any?) : this(11, captured, transform)
    /**
     * Fixes kind 13: captured holds the predicate and delegate the ObjectRef that receives the
     * first value the predicate accepts.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(13, predicate, result)
    /**
     * Each branch casts captured and delegate to the types it expects, so a kind paired with the
     * wrong arguments fails with ClassCastException at the first emit rather than at construction.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Each download result becomes a UI state handed to the callback in captured;
                // delegate must be the NormalValue describing the downloaded file.
                when (value as ApiResult) {
                    is DownloadStarted -> {
                        (captured as (LoadingState) -> Unit)(LoadingState)
                    }
                    is Progress -> {
                        (captured as (ProgressState) -> Unit)(ProgressState((value as Progress).percentage))
                    }
                    is SuccessResult -> {
                        val success = value as SuccessResult
                            // The extension is upper-cased and looked up with valueOf, so "png"
                            // becomes PNG and a null ext falls back to PNG; an extension with no
                            // matching constant makes valueOf throw IllegalArgumentException.
                            val fileType = (delegate as NormalValue).ext?.uppercase()
                                ?.let { DownloadedFileType.valueOf(it) } ?: DownloadedFileType.PNG
                            (captured as (SuccessState) -> Unit)(SuccessState(success.filePath, fileType))
                    }
                    is ErrorResult -> {
                        (captured as (ErrorState) -> Unit)(ErrorState((value as ErrorResult).message))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val ev = value as UiEvent
                // The list is mutated in place and outlives each emit, so it accumulates every
                // AddEvent seen so far across the collection.
                val list = captured as ArrayList<UiEvent>
                // Remove and clear delete only the first element equal to the event's value, and
                // an absent value leaves the list unchanged; the flag in delegate is rewritten
                // after every event, whatever its type.
                when (ev) {
                            is AddEvent -> list.add(ev)
                            is RemoveEvent -> list.remove((value as RemoveEvent).value)
                            is ClearEvent -> list.remove((value as ClearEvent).value)
                        }
                        (delegate as MutableState<Boolean>).value = list.isNotEmpty()
            }
            2 -> {
                // An empty string means no id is stored yet; a non-empty id is passed through
                // unchanged.
                var id = value as String
                if (id.isEmpty()) {
                            val repository = delegate as DeviceIdRepository
                            // The id comes from the secure settings and is saved through the
                            // repository's preferences before being emitted; the !! throws
                            // NullPointerException if the setting returns null.
                            id = Settings.Secure.getString(repository.context.contentResolver, "android_id")!!
                            repository.appPreferences.storage(id)
                        }
                        (captured as FlowCollector<Any?>).emit(id)
            }
            3 -> {
                val request = value as FetchRequest
                // Only the fetch runs in the context held in delegate; the emit happens after
                // withContext returns, back in the collector's own context.
                val fetched = withContext(delegate as CoroutineContext) { request.fetch() }
                        (captured as FlowCollector<Any?>).emit(fetched)
            }
            4 -> {
                val evt = value as UiEvent
                // The store holds the active hover, focus and show events; exit, unfocus, hide and
                // dismiss remove the entry matching their value.
                val store = captured as EventStore
                // After the store changes, its items are OR-ed into a bit mask: focus 1, hover 2,
                // show 4. A store holding a FocusEvent and a ShowEvent yields 1 or 4 = 5, and an
                // empty store yields 0.
                when (evt) {
                            is HoverEnterEvent, is FocusEvent, is ShowEvent -> store.add(evt)
                            is HoverExitEvent -> store.remove(evt.value)
                            is UnfocusEvent -> store.remove(evt.value)
                            is HideEvent -> store.remove(evt.value)
                            is DismissEvent -> store.remove(evt.value)
                        }
                        (delegate as app.layout.Sink).state.update(
                            store.items.fold(0) { acc, it ->
                                acc or when (it) {
                                    is HoverEnterEvent -> 2
                                    is FocusEvent -> 1
                                    is ShowEvent -> 4
                                    else -> 0
                                }
                            }
                        )
            }
            5 -> {
                val offset = value as Offset
                // The packed value is what isFinite checks and animateTo targets, while y alone
                // decides whether the offset changed.
                val addr = offset.packed
                val scope = captured as app.image.OffsetAnimator
                        val current = scope.current()
                        // Only a change of y between two finite offsets is animated; anything else is applied directly.
                        if (isFinite(current.packed) && isFinite(addr) && current.y != offset.y) {
                            (delegate as CoroutineScope).launch { scope.animateTo(addr) }
                        } else {
                            // For example, a change only in x, or a move from a non-finite current
                            // offset, is set at once with no animation.
                            scope.update(offset)
                        }
            }
            6 -> {
                // A failed result, or a mapping that throws inside mapCatching, yields null and so becomes
                // the error state; PresetComponent entries are dropped from the loaded list.
                val presets = (value as Result<PresetResponse>).mapCatching { response ->
                    (delegate as PresetViewModel).mapper.map(response).filterNot { it is PresetComponent }
                }.getOrNull()
                val state = if (presets != null) {
                    PresetScreenState.LoadedState(presets)
                } else {
                    PresetScreenState.ErrorState(PresetStrings.loadError)
                }
                (captured as FlowCollector<Any?>).emit(state)
            }
            7 -> {
                val uiEv = value as UiEvent
                val state = captured as app.layout.ViewState
                when (uiEv) {
                            is ShowEvent -> {
                                // The renderer is created on the first ShowEvent and cached in
                                // state, so later shows reuse it.
                                val r = state.renderer ?: run {
                                    val nr = app.layout.createRenderer(state.context)
                                    state.renderer = nr
                                    nr
                                }
                                // Each show attaches a new session and binds it with the current
                                // layout, time, units, size, pressed scale and options read at
                                // that moment; the new session replaces the reference in
                                // state.session.
                                val session = r.attach(state)
                                session.bind(
                                    uiEv,
                                    state.layout,
                                    state.time,
                                    state.units,
                                    state.size.value,
                                    state.scale.value.pressed,
                                    state.options
                                )
                                state.session.value = session
                            }
                            is HideEvent -> {
                                // Hide and dismiss dispose the current session, if any, but leave
                                // the reference stored in state.session.
                                state.session.value?.dispose()
                            }
                            is DismissEvent -> {
                                state.session.value?.dispose()
                            }
                            else -> {
                                // Every other event goes to the state's event dispatcher together
                                // with the scope held in delegate.
                                state.events.dispatch(uiEv, delegate as CoroutineScope)
                            }
                        }
            }
            8 -> {
                val uiEv = value as UiEvent
                // The IntRef counts shows minus hides and dismisses, and visibility is true while
                // that count is above zero.
                val state = captured as Ref.IntRef
                when (uiEv) {
                            is ShowEvent -> state.element += 1
                            is HideEvent -> state.element -= 1
                            is DismissEvent -> state.element -= 1
                        }
                val v = state.element > 0
                        val holder = delegate as app.layout.Holder
                        // Refresh runs only when visibility flips; a second ShowEvent moving the
                        // count from 1 to 2 keeps visible true and triggers nothing.
                        if (holder.visible != v) {
                            holder.visible = v
                            app.layout.Refresh.apply(holder)
                        }
            }
            9 -> {
                val ev = value as app.layout.Event
                val handler = captured as app.layout.Handler
                val receiver = delegate as app.layout.Receiver
                handler.handle(receiver, ev)
            }
            10 -> {
                val predicate = captured as app.core.Predicate
                // A passing value is forwarded to delegate; the first failing value throws
                // AbortException carrying this instance instead of being forwarded.
                if (predicate(value)) {
                    (delegate as FlowCollector<Any?>).emit(value)
                } else {
                    throw app.core.AbortException(this)
                }
            }
            11 -> {
                val collector = captured as FlowCollector<Any?>
                val transform = delegate as suspend (Any?) -> Any?
                collector.emit(transform(value))
            }
            // Same forwarding as kind 11, with captured as the collector and delegate as the
            // transform.
            12 -> (captured as FlowCollector<Any?>).emit((delegate as suspend (Any?) -> Any?)(value))
            13 -> {
                // Rejected values are dropped silently; the first accepted one is stored in the
                // ObjectRef, and AbortException stops collection at that value.
                if ((captured as suspend (Any?) -> Boolean)(value)) {
                        (delegate as Ref.ObjectRef<Any?>).element = value
                        throw app.core.AbortException(this)
                        }
            }
            // Values are converted with toInt, so 0.9 truncates to 0 and is treated as not
            // positive.
            14 -> emitIfPositive((value as Number).toInt())
            // Each MaskWithDetails becomes one AssetData, and the whole mapped list is emitted to
            // captured as a single value.
            15 -> ((value as List<MaskWithDetails>).map { maskWithDetails ->
                        val assetsDao = (delegate as MaskRepository).assetsDao
                        val mask = maskWithDetails.mask
                        val maskId = mask.id
                        AssetData(
                            run {
                                // Srcsets are grouped by file id once per mask, so each asset
                                // looks up its URLs in the map instead of rescanning the list.
                                val srcsetsByFileId = maskWithDetails.srcsets.groupBy { it.fileId }
                                maskWithDetails.assets.map { assetEntity ->
                                    val aspectRatioCategories = maskWithDetails.assetCategories.filter { it.assetId == assetEntity.assetId }.map { it.categoryId }
                                    val file = run {
                                        // first throws NoSuchElementException when no file has the
                                        // asset's fileId, which aborts the whole emit.
                                        val fileEntity = maskWithDetails.files.first { it.id == assetEntity.fileId }
                                        // A file with no srcsets gets an empty URL list.
                                        val srcsets = srcsetsByFileId[assetEntity.fileId] ?: emptyList()
                                        File(
                                            fileEntity.path,
                                            srcsets.map { it.url }
                                        )
                                    }
                                    Asset(
                                        assetEntity.ratio,
                                        aspectRatioCategories,
                                        assetEntity.name,
                                        assetEntity.description,
                                        file,
                                        assetEntity.assetId,
                                        assetEntity.isPremium,
                                        assetEntity.isNew,
                                        assetEntity.hint
                                    )
                                }
                            },
                            maskId,
                            mask.name,
                            mask.isNew,
                            mask.order.toInt(),
                        )
                    }).run { (captured as FlowCollector<Any?>).emit(this) }
            16 -> {
                // DownloadStarted is ignored, and progress reaches the callback as a fraction, so
                // a percentage of 50 arrives as 0.5.
                val appResult = value as ApiResult
                when (appResult) {
                    is DownloadStarted -> {
                    }
                    is Progress -> {
                        (captured as (Float) -> Unit)(appResult.percentage / 100f)
                    }
                    is SuccessResult -> {
                        (delegate as Ref.ObjectRef<String>).element = appResult.filePath
                    }
                    is ErrorResult -> {
                        val errorMessage = appResult.message
                        val logMessage = "Error downloading file: $errorMessage"
                        println(logMessage)
                        // The error is printed and rethrown as an Exception with the same message,
                        // so it propagates out of emit to the collecting code.
                        throw Exception(errorMessage)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // A second press within 500 ms of the previous one sets the flag and resets the timer.
                if (value is ShowEvent) {
                            val now = java.time.Clock.systemUTC().instant().toEpochMilli()
                            val state = captured as Ref.LongRef
                            // For example, a press at 1000 ms then one at 1400 gives a difference
                            // of 400, which sets the flag and stores 0; a third press then differs
                            // from 0 by the full epoch time and counts as a first press again.
                            val diffTime = now - state.element
                            val flag = delegate as MutableState<Boolean>
                            if (diffTime <= 500) {
                                state.element = 0L
                                flag.value = true
                            } else {
                                // A press outside the window, including the first one compared
                                // against the LongRef's starting value, clears the flag and starts
                                // a new window.
                                state.element = java.time.Clock.systemUTC().instant().toEpochMilli()
                                flag.value = false
                            }
                        }
            }
        }
    }

    // Sends START once, the first time the count becomes positive.
    suspend fun emitIfPositive(it: Int) {
        // Zero or negative counts do nothing; the BooleanRef in captured makes the once-only rule
        // hold across every emit sharing it, and delegate receives the command.
        if (it > 0) {
            val started = captured as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (delegate as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
