/*
 * Bundles many unrelated roles into one class. Each constructor stores a role code in kind and a
 * matching object in delegate, for example a fling decay curve, a spring, a pager layout state, a
 * canvas holder, a thread-local map, a latch, a connection pool or a meta-data bundle. Every
 * method casts delegate to the one type it works with and forwards to it, so a method only works
 * on an instance built by the constructor that stored that type. Some constructors nest a second
 * helper as the delegate, and onSuccess reaches through that nesting.
 */
package app.profile.install

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller.RESULT_ALREADY_INSTALLED
import androidx.profileinstaller.ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND
import androidx.profileinstaller.ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS
import androidx.profileinstaller.ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED
import androidx.profileinstaller.ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS
import androidx.profileinstaller.ProfileInstaller.RESULT_INSTALL_SUCCESS
import androidx.profileinstaller.ProfileInstaller.RESULT_IO_EXCEPTION
import androidx.profileinstaller.ProfileInstaller.RESULT_NOT_WRITABLE
import androidx.profileinstaller.ProfileInstaller.RESULT_PARSE_EXCEPTION
import androidx.profileinstaller.ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION
import com.elvibex.app.android.MainActivity
import com.elvibex.entities.File
import app.core.AnimationVector
import anim.DecaySpec
import app.core.ErrorLoggingCallback
import anim.FloatSpec
import anim.SealedVector
import app.core.SpringPhysics
import anim.VectorAnimationSpec
import app.core.VectorConverter
import app.tag.AnimationBridge
import binder.LegacySessionBinder
import binder.ModernSessionBinder
import binder.SessionCallbackBinder
import app.plugins.CanvasHolder
import collection.SnapshotMap
import app.support2.Logger
import connection.ConnectionPool
import connection.SocketConnection
import contextadapter.ContextMapAdapter
import contextmap.ThreadLocalMap
import descriptors.SerialDescriptor
import encoding.JsonConfig
import encoding.JsonWriter
import events.MultipartRequest
import app.billing.DeferredTask
import geometry.DimensionUtils
import androidx.compose.ui.geometry.Offset
import gestures.DispatcherType
import image.ImageSize
import app.route.GlobalState
import keyboard.ViewRootHolder
import keys.DescriptorKey
import layout.RangeTracker
import layout.ScrollTargetScope
import measure.Remeasurer
import motion.DecayConstants
import motion.DecayDefaults
import motion.DecayMath
import motion.FlingDecayCurve
import node.MeasureScope
import pager.LayoutItem
import pager.LayoutState
import pager.PageLayout
import profiling.InstallDiagnostics
import request.Request
import request.RequestHandler
import androidx.compose.runtime.MutableIntState
import runtime.ScrollValue
import scroll.ScrollBlock
import selection.SelectionMode
import session.SessionEvent
import app.settings3.SessionCallback
import sizes.PackedSizeFactory
import app.route.Holder
import state.StateValues
import taskrunner.PoolDefaults
import app.tasks.EventQueue
import app.tasks.OnCanceledListener
import app.tasks.OnFailureListener
import app.tasks.OnSuccessListener
import app.tasks.TaskCompletionSource
import text.TextInputState
import textinput.TextFieldValue
import textlayout.CursorUtils
import textoptions.TextLayoutOptions
import app.touch.ItemAnimationState
import app.touch.ItemInput
import app.touch.ItemLayoutResult
import app.touch.ItemSnapshot
import app.model.EncodingMode
import app.model.EventPayloadType
import app.model.SessionEncoder
import transportimpl.ProviderRef
import androidx.compose.ui.unit.Density
import util.SocketUtils
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ProfileInstallerHelper : VectorAnimationSpec, VectorConverter, DecaySpec, InstallDiagnostics, ContextMapAdapter, ScrollTargetScope, RequestHandler, OnSuccessListener, OnFailureListener, OnCanceledListener {
    /**
     * Role code set by the constructor. Only get and onSuccess read it, and they use it to choose
     * which cast to apply to delegate.
     */
    val kind: Int
    /**
     * Backing object for the role. Its runtime type depends on the constructor that was used, and
     * a method called on an instance built for another role fails its cast with
     * ClassCastException.
     */
    var delegate: Any?

    constructor(kind: Int, obj: Any?) {
        // Stores the code and object exactly as given. Other constructors use this form to build
        // nested helpers, for example code 13 wrapping a View.
        this.kind = kind
        this.delegate = obj
    }

    /**
     * Keeps the application's meta-data bundle so that getSessionsEnabled can read a key from it.
     */
    constructor(context: Context) {
        this.kind = 21
        // Falls back to Bundle.EMPTY when the app has no meta-data, so delegate is never null for
        // this role and the Bundle cast in getSessionsEnabled always succeeds.
        this.delegate = context.packageManager.getApplicationInfo(context.packageName, 128).metaData ?: Bundle.EMPTY
    }

    /**
     * Builds an animation role: the chosen VectorConverter is wrapped in an AnimationBridge, and
     * estimateDuration and the interpolate methods forward to that bridge.
     */
    constructor(f: Float, f2: Float, animationSpec: AnimationVector?) {
        this.kind = 6
        // With a non-null spec the converter is a SealedVector. With a null spec it is a nested
        // spring helper (code 4), whose get returns its SpringPhysics.
        val segmentScaler: VectorConverter = if (animationSpec != null)
            SealedVector(f, f2, animationSpec)
        else
            ProfileInstallerHelper(f, f2)
        this.delegate = AnimationBridge(segmentScaler)
    }

    /**
     * Spring role: get returns this SpringPhysics for any index.
     */
    constructor(f: Float, f2: Float) {
        this.kind = 4
        this.delegate = SpringPhysics(f, f2, 0.01f)
    }

    /**
     * Function role: invokeWithRequest calls this function with the request.
     */
    constructor(function1: Function1<*, *>) {
        this.kind = 22
        this.delegate = function1
    }

    /**
     * Keyboard role: hideKeyboard casts delegate to View, so it relies on the plain-View form.
     */
    constructor(view: View) {
        this.kind = 14
        // On API 30 and above the delegate is a ViewRootHolder; below that it is a nested helper
        // with code 13 holding the view.
        this.delegate = if (Build.VERSION.SDK_INT >= 30)
            ViewRootHolder(13, view).also { it.view = view }
        else
            ProfileInstallerHelper(13, view)
    }

    /**
     * Fling role built from the default friction and the given density. The decay methods read
     * friction and physicalCoefficient from this curve.
     */
    constructor(density: Density) {
        this.kind = 3
        this.delegate = FlingDecayCurve(DecayDefaults.friction, density)
    }

    /**
     * Code-keyed roles. Any code not listed, for example 0, gets an empty HashSet, and code 18
     * leaves delegate null.
     */
    constructor(i: Int) {
        this.kind = i
        this.delegate = when (i) {
            27 -> CountDownLatch(1)
            28 -> EventQueue()
            // Code 25 nests a helper with code 28, so its inner delegate is an EventQueue.
            25 -> ProfileInstallerHelper(28)
            16 -> {
                ThreadLocal<Any?>()
                ThreadLocalMap()
            }
            8 -> Holder()
            23 -> ConnectionPool(PoolDefaults.runner, TimeUnit.MINUTES)
            20 -> java.util.concurrent.ConcurrentHashMap<Any, Any>(16)
            18 -> null
            // The binder receives this helper. API 26 and above gets ModernSessionBinder, lower
            // levels get LegacySessionBinder.
            15 -> if (Build.VERSION.SDK_INT >= 26) ModernSessionBinder(this) else LegacySessionBinder(this)
            12 -> SnapshotMap<Any>(null)
            else -> HashSet<Any>()
        }
    }

    /**
     * Needs the Holder created for code 8, and overwrites its value with StateValues.defaultValue.
     */
    fun initDefaultInstance() {
        (delegate as Holder).value = StateValues.defaultValue
    }

    /**
     * Does nothing when delegate is null. Otherwise it uses the view's context to get the input
     * method manager and hides the soft keyboard for that view's window token.
     */
    fun hideKeyboard() {
        delegate?.let { target ->
            val inputMethodManager = (target as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow((target as android.view.View).getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN)
        }
    }

    /**
     * Integer division turns nanoseconds into whole milliseconds before asking the fling for its
     * velocity, for example 16,999,999 ns becomes 16 ms. The argument f is the fling's starting
     * velocity.
     */
    override fun getValueAtTimeNanos(f: Float, n: Long): Float {
        return (delegate as FlingDecayCurve).flingInfo(f).velocity(n / 1000_000)
    }

    /**
     * Ignores index. Code 4 returns its SpringPhysics, and any other code casts delegate to
     * FloatSpec.
     */
    override fun get(index: Int): FloatSpec {
        when (kind) {
            4 -> return delegate as SpringPhysics
            else -> return delegate as FloatSpec
        }
    }

    /**
     * Code 26 completes the task of the TaskCompletionSource held by the nested helper. Every
     * other code counts down the latch, as onFailure and onCanceled also do, so a waiter on the
     * one-count latch from code 27 is released by whichever outcome comes first.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            26 -> {
                ((delegate as ProfileInstallerHelper).delegate as TaskCompletionSource).task.complete()
            }
            else -> {
                (delegate as CountDownLatch).countDown()
            }
        }
    }

    /**
     * Shrinks the canvas by insets: f and f2 are the left and top, f3 and f4 the right and bottom.
     * Example: a 100x80 size with insets 10, 5, 20, 15 becomes 70x60, and the origin then moves by
     * (10, 5).
     */
    fun resizeBounds(f: Float, f2: Float, f3: Float, f4: Float) {
        val transformationDelegate = delegate as CanvasHolder
        val changeHandler = transformationDelegate.transform()
        val c1 = PackedSizeFactory.size(
            DimensionUtils.width(transformationDelegate.size()) - (f3 + f),
            DimensionUtils.height(transformationDelegate.size()) - (f4 + f2)
        )

        // Insets larger than the current size would give a negative dimension. That case is
        // reported through Logger.illegalArgument, and the method then throws before anything
        // changes.
        if (!((DimensionUtils.width(c1) >= 0.0f) && (DimensionUtils.height(c1) >= 0.0f))) {
            Logger.illegalArgument("Width and height must be greater than or equal to zero")
            throw java.lang.NullPointerException()
        }

        // The transform was taken before the resize, and the new size is applied before the origin
        // shifts by the left and top insets.
        transformationDelegate.setSize(c1)
        changeHandler.translate(f, f2)
    }

    /**
     * Maps the install result code to its constant's name; unknown codes give an empty message.
     */
    override fun reportResult(resultCode: Int, extras: Serializable?) {
        val message = when (resultCode) {
            RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only the three failure codes are logged as errors, with extras cast to Throwable as the
        // cause; all other codes are logged at debug level. Every code is then passed to the
        // receiver as its result code.
        if (resultCode == RESULT_BASELINE_PROFILE_NOT_FOUND || resultCode == RESULT_IO_EXCEPTION || resultCode == RESULT_PARSE_EXCEPTION) {
            Log.e("ProfileInstaller", message, extras as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
        (delegate as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Returns the index of the last entry in the visible page list, and last() throws
     * NoSuchElementException when no page is visible.
     */
    override fun getFirstItemId(): Int {
        return (((delegate as LayoutState).layoutInfo().visiblePages as List<*>).last() as LayoutItem).index
    }

    /**
     * Follows the coroutine convention: the COROUTINE_SUSPENDED marker is passed up unchanged so
     * the caller suspends, and any completed result is replaced by Unit.
     */
    override fun processSuspending(block: ScrollBlock, continuation: Continuation<*>): Any? {
        val result = (delegate as LayoutState).scroll(DispatcherType.Default, block, continuation)
        if (result === COROUTINE_SUSPENDED) return result

        return Unit
    }

    override fun getItemCount(): Int {
        return (delegate as LayoutState).pageCount()
    }

    /**
     * Projects where a fling starting at position f with velocity f2 comes to rest. The distance
     * depends only on the speed through DecayMath.deceleration, and signum(f2) sets its direction:
     * a negative velocity subtracts the distance from f, and zero velocity returns f.
     */
    override fun getValueFromOffset(f: Float, f2: Float): Float {
        val curve = delegate as FlingDecayCurve
        val friction = curve.friction
        val coefficient = curve.physicalCoefficient
        val deceleration = DecayMath.deceleration(f2, friction * coefficient)
        val rate = DecayConstants.decelerationRate
        // Distance is exp(rate / (rate - 1) times deceleration), scaled by friction times the
        // physical coefficient, and converted to Float.
        val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * (friction * coefficient)).toFloat()
        return Math.signum(f2) * distance + f
    }

    override fun estimateDuration(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        return (delegate as AnimationBridge).estimateDuration(initialValue, targetValue, initialVelocity)
    }

    /**
     * Merges a batch of pointer changes with the state kept from the previous call, in the
     * SnapshotMap held as delegate. Each output snapshot pairs the current values with the
     * previous uptime, previous position and previous down flag.
     */
    fun mergeLayoutItems(settable: MultipartRequest, layoutInfo: MeasureScope): ItemLayoutResult {
        val accumulator = SnapshotMap<ItemSnapshot>((settable.changes() as java.util.ArrayList<*>).size)
        val items = settable.changes() as ArrayList<ItemInput>
        val itemCount = items.size
        for (index in 0 until itemCount) {
            val item = items[index]
            val key = item.id()
            val snapshotMap = delegate as SnapshotMap<ItemAnimationState>
            // The stored entry is read before this item updates it, so it still reflects the
            // previous batch.
            val currentEntry = snapshotMap.get(key) as ItemAnimationState?

            var prevCursor: Long
            var pendingAnim: Boolean
            val snapshotList: Long

            // A pointer not seen before uses its own uptime and position as the previous values
            // and reports it was not down, so its first snapshot shows no movement.
            if (currentEntry == null) {
                prevCursor = item.uptime()
                pendingAnim = false
                snapshotList = item.position()
            } else {
                prevCursor = currentEntry.uptime()
                pendingAnim = currentEntry.down()
                // The stored screen position is converted into local coordinates through
                // layoutInfo, so previous and current positions share one coordinate space.
                snapshotList = layoutInfo.screenToLocal(currentEntry.positionOnScreen())
            }

            accumulator.put(item.id(), ItemSnapshot(
                item.id(),
                item.uptime(),
                item.position(),
                item.down(),
                item.pressure(),
                prevCursor,
                snapshotList,
                pendingAnim,
                item.type(),
                item.historical(),
                item.scrollDelta(),
                item.originalEventPosition()
            ))

            // State is kept only while the pointer is down. Releasing it removes the entry, so the
            // next press of the same id counts as new.
            if (item.down()) {
                snapshotMap.put(item.id(), ItemAnimationState(item.uptime(), item.positionOnScreen(), item.down()))
            } else {
                snapshotMap.remove(item.id())
            }
        }
        return ItemLayoutResult(accumulator, settable)
    }

    /**
     * Returns the layout state's firstVisibleIndex.
     */
    override fun getMaxIndex(): Int {
        return (delegate as LayoutState).firstVisibleIndex
    }

    /**
     * Returns the offset of a visible page directly. For a page off screen it computes where the
     * page would be.
     */
    override fun getPositionForIndex(index: Int): Float {
        val state = delegate as LayoutState
        val itemListValue = state.layoutInfo().visiblePages as List<*>
        var itemValue: LayoutItem? = null
        for (item in itemListValue) {
            if ((item as LayoutItem).index == index) {
                itemValue = item
                break
            }
        }

        // Off-screen case: (index minus current page) times (spacing plus page size), minus the
        // current offset fraction times the page size with spacing. Example: index 5, page 2, size
        // 100, spacing 10, fraction 0.5 and 110 with spacing gives 3 * 110 - 55 = 275.
        return if (itemValue == null) {
            val scrollDistance = (index - state.currentPage()).toFloat()
            val pageSize = state.pageSize()
            val totalItemSpacing = (state.pageLayoutState.value as PageLayout).spacing + pageSize
            val offset = (state.scrollPosition.offsetFractionState as ScrollValue).floatValue() * state.pageSizeWithSpacing()
            scrollDistance * totalItemSpacing - offset
        } else {
            itemValue.offset
        }
    }

    /**
     * Stores a HashMap copy, so later changes to the caller's map do not reach the thread-local
     * value. Passing null stores null.
     */
    override fun setThreadLocalMap(p0: Map<Any?, Any?>?) {
        (delegate as ThreadLocal<Any?>).set(if (p0 != null) HashMap(p0) else null)
    }

    /**
     * Returns a copy of the current thread's map, or null when none is set, so callers cannot
     * change the stored map.
     */
    override fun getThreadLocalMapCopy(): Map<Any?, Any?>? {
        val map = (delegate as ThreadLocal<Map<Any?, Any?>?>).get()
        if (map != null) {
            return HashMap(map)
        }
        return null
    }

    /**
     * Builds an image URL from the File's dir prefix and one srcset entry. Each entry keeps only
     * its text before the first space, and the entry is chosen by the position of size in its
     * enum.
     */
    fun buildSourceUrl(size: ImageSize): String {
        var source: String? = null
        val file = delegate as File?
        val sources = file?.srcset?.map { it.split(" ").getOrNull(0) }
        val prefix = file?.dir
        if (sources != null) {
            // Finds the srcset position equal to the size's ordinal. When the ordinal is past the
            // end, no entry is chosen and source stays null.
            val index = sources.indices.firstOrNull { it == size.ordinal }
            if (index != null) {
                source = sources[index]
            }
        }
        return "$prefix$source"
    }

    /**
     * Updates the text input state for the given value and offset, then sets its mode. A collapsed
     * selection gives Cursor mode, and any non-empty range gives Selection mode.
     */
    fun updateCursorMode(value: TextFieldValue, offset: Long, isStart: Boolean, options: TextLayoutOptions) {
        var cursorMode: SelectionMode
        val textInputStateDelegate = delegate as TextInputState
        val textEditingState = TextInputState.update(textInputStateDelegate, value, offset, isStart, false, options, false)

        cursorMode = if (CursorUtils.isCollapsed(textEditingState)) SelectionMode.Cursor else SelectionMode.Selection

        (delegate as TextInputState).setMode(cursorMode)
    }

    /**
     * Gets the provider from GlobalState and asks it for a JSON transport, with this helper
     * wrapped in a SessionCallback. The event is scheduled encoded with the default mode, with
     * failures sent to an error-logging callback. The lambda is built and invoked straight away.
     */
    fun logSessionEvent(sessionEvent: SessionEvent) {
        (delegate as GlobalState).get().let {
            val sendSessionEvent = {
                (it as ProviderRef)
                    .getTransport(
                        "FIREBASE_APPQUALITY_SESSION",
                        EventPayloadType("json"),
                        SessionCallback(1, this)
                    )
                    .schedule(
                        SessionEncoder(sessionEvent, EncodingMode.DEFAULT, null),
                        ErrorLoggingCallback(17)
                    )
            }
            sendSessionEvent();
        }
    }

    /**
     * Has an empty body; the request, lookup and reset methods that follow return false or null or
     * do nothing for every input.
     */
    fun onExtraCallback(virtualViewId: Int, info: SessionCallbackBinder, extraDataKey: String, arguments: Bundle) {
    }

    fun setTransformRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (delegate as CanvasHolder).transform().clipRect(left, top, right, bottom, clipOp)
    }

    fun handleRequest(virtualViewId: Int, action: Int, arguments: android.os.Bundle?): Boolean {
        return false
    }

    fun getSessionForId(virtualViewId: Int): SessionCallbackBinder? { return null }

    fun getPendingSession(): SessionCallbackBinder? {
        return null
    }

    fun reset() {}

    /**
     * Rotates about the packed pivot: it moves the origin to the pivot, rotates, and then moves it
     * back, so the pivot point stays fixed.
     */
    fun rotateAround(degrees: Float, pivot: Long) {
        val changeHandler = (delegate as CanvasHolder).transform()
        changeHandler.translate(Offset.x(pivot), Offset.y(pivot))
        changeHandler.rotate(degrees)
        changeHandler.translate(-Offset.x(pivot), -Offset.y(pivot))
    }

    /**
     * Scales about the point packed in scaleFactor: it translates to that point, scales by pivotX
     * and pivotY, and translates back, so that point stays fixed.
     */
    fun translateAround(
        pivotX: Float,
        pivotY: Float,
        scaleFactor: Long
    ) {
        val changeHandler = (delegate as CanvasHolder).transform()
        changeHandler.translate(Offset.x(scaleFactor), Offset.y(scaleFactor))

        changeHandler.scale(pivotX, pivotY)

        changeHandler.translate(-Offset.x(scaleFactor), -Offset.y(scaleFactor))
    }

    fun translate(dx: Float, dy: Float) {
        (delegate as CanvasHolder).transform().translate(dx, dy)
    }

    /**
     * Jumps to page f with a pixel offset f2. The offset becomes a fraction of the page size with
     * spacing, for example 55 / 110 = 0.5.
     */
    override fun updateScrollState(f: Int, f2: Int) {
        val fpaStateCoordinator = delegate as LayoutState
        val offsetFraction = f2.toFloat() / fpaStateCoordinator.pageSizeWithSpacing()
        val position = fpaStateCoordinator.scrollPosition
        (position.pageState as MutableIntState).setIntValue(f)
        (position.nearestRange as RangeTracker).update(f)
        (position.offsetFractionState as ScrollValue).setFloatValue(offsetFraction)
        // Clears the stored key after the page, range and fraction are set, and then forces a
        // remeasure when a Remeasurer is present.
        position.lastKey = null

        (fpaStateCoordinator.remeasurementState.value as Remeasurer?)?.forceRemeasure()
    }

    /**
     * Serializes obj with the encoders and null-handling from the JsonConfig delegate. An
     * IOException is caught, and the method then returns whatever the writer had received by that
     * point.
     */
    fun toJson(obj: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = delegate as JsonConfig
            val jsonWriter = JsonWriter(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            jsonWriter.add(obj)
            jsonWriter.finish()
            jsonWriter.writer.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Gives the fling duration: exp(deceleration / (rate - 1)) times 1000 is truncated to whole
     * milliseconds and then multiplied by 1,000,000. Example: 0.25 gives 250 ms, which is
     * 250,000,000 ns.
     */
    override fun convertToNanos(f: Float): Long {
        val curve = delegate as FlingDecayCurve
        return (Math.exp(DecayMath.deceleration(f, curve.friction * curve.physicalCoefficient) / (DecayConstants.decelerationRate - 1.0)) * 1000.0).toLong() * 1000000L
    }

    // Closes every connection that carries no calls; stops the cleanup task once the pool is empty.
    fun closeIdleConnections() {
        val pool = delegate as ConnectionPool
        val iterator = pool.connections.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as SocketConnection
            var socketToClose: Socket? = null
            // Checks the calls and marks the connection under its own lock, so no new exchange can
            // start on it while it is removed from the pool.
            synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove()
                    connection.noNewExchanges = true
                    socketToClose = connection.socket!!
                }
            }
            // Closes the socket after the lock is released, so a slow close does not hold up other
            // threads that need this connection's lock.
            socketToClose?.let { SocketUtils.closeQuietly(it) }
        }
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll()
        }
    }

    /**
     * Does nothing when the current thread has no map. Otherwise it empties the map and then
     * removes the thread-local entry itself.
     */
    override fun clear() {
        (delegate as ThreadLocal<MutableMap<Any?, Any?>?>).get()?.let {
            it.clear()
            (delegate as ThreadLocal<MutableMap<Any?, Any?>?>).remove()
        }
    }

    /**
     * Returns null when the key is absent, so callers can tell an unset flag from an explicit
     * false.
     */
    fun getSessionsEnabled(): Boolean? {
        val bundle = delegate as android.os.Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled") else null
    }

    /**
     * The delegate is the function stored by the Function1 constructor; the request is passed
     * straight to it.
     */
    override fun invokeWithRequest(request: Request): Any? {
        return (delegate as (Any?) -> Any?).invoke(request)
    }

    /**
     * Looks up in two levels: descriptor first, then key. A missing descriptor gives null.
     */
    fun getByDescriptor(descriptor: SerialDescriptor, key: DescriptorKey): Any? {
        val map = (delegate as ConcurrentHashMap<Any, Any>).get(descriptor) as Map<Any?, Any?>?
        return map?.get(key)
    }

    /**
     * Resolves theme attributes into one reused TypedValue and then passes it to
     * applyThemeOverride, which resolves its own attribute into it again.
     */
    fun applyThemeAttributes() {
        val typedValue = TypedValue()
        val theme: Resources.Theme = (delegate as MainActivity).getTheme()

        theme.resolveAttribute(2130969001, typedValue, true)
        // Looks up the drawable only when the attribute resolves; the returned drawable is not
        // kept.
        if (theme.resolveAttribute(2130968999, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(2130968909, typedValue, true)
        applyThemeOverride(theme, typedValue)
    }

    override fun getCurrentIndex(): Int {
        return (delegate as LayoutState).firstVisibleOffset
    }

    /**
     * Switches the activity's theme only when the attribute resolves to a non-zero resource id.
     */
    fun applyThemeOverride(theme: Resources.Theme, outValue: TypedValue) {
        if (theme.resolveAttribute(2130968850, outValue, true)) {
            val overrideId = outValue.resourceId
            if (overrideId != 0) {
                (delegate as MainActivity).setTheme(overrideId)
            }
        }
    }

    /**
     * Returns at once for a null delegate. When the view is neither in edit mode nor a text
     * editor, the currently focused view in its hierarchy is used; otherwise the view requests
     * focus itself and is used.
     */
    fun requestInitialFocus() {
        val rootView: View = delegate as View? ?: return
        var frameView: View?
        if (!rootView.isInEditMode && !rootView.onCheckIsTextEditor()) {
            frameView = rootView.rootView.findFocus()
        } else {
            rootView.requestFocus()
            frameView = rootView
        }

        // With no focused view, the content view is used instead, and the method returns when that
        // is missing too.
        val target = if (frameView == null) {
            rootView.rootView.findViewById<View>(android.R.id.content)
        } else {
            frameView
        } ?: return
        // Posts the deferred task only while the target's window has focus.
        if (target.hasWindowFocus()) {
            target.post(DeferredTask(2, target))
        }
    }

    /**
     * Forwards to the AnimationBridge built by the animation constructor, as do the other
     * interpolate methods.
     */
    override fun interpolateAt(
        timeInMillis: Long,
        start: AnimationVector,
        end: AnimationVector,
        speed: AnimationVector
    ): AnimationVector? {
        return (delegate as AnimationBridge).interpolateAt(timeInMillis, start, end, speed)
    }

    override fun interpolateWithTime(
        totalFrames: Long,
        start: AnimationVector,
        end: AnimationVector,
        speed: AnimationVector
    ): AnimationVector? {
        return (delegate as AnimationBridge).interpolateWithTime(totalFrames, start, end, speed)
    }

    /**
     * Always reports not ready.
     */
    override fun isReady(): Boolean {
        return false
    }

    override fun interpolate(start: AnimationVector,
                             end: AnimationVector,
                             speed: AnimationVector): AnimationVector? {
        return (delegate as AnimationBridge).interpolate(start, end, speed)
    }

    /**
     * The lower bound is fixed at zero.
     */
    override fun getMinValue(): Float {
        return 0.0f;
    }

    /**
     * Converts nanoseconds to whole milliseconds, then adds the fling's travelled distance for
     * velocity f2 to the start position f.
     */
    override fun getValueAtTime(f: Float, f2: Float, n: Long): Float {
        return (delegate as FlingDecayCurve).flingInfo(f2).position(n / 1000_000) + f
    }

    /**
     * Cancellation counts down the latch, as onSuccess does, so a waiter is not left blocked.
     */
    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Failure counts down the same latch; the exception is not passed on.
     */
    override fun onFailure(exception: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    companion object {
        @Volatile
        var instance: ProfileInstallerHelper? = null
    }
}
