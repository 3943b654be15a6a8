/*
 * Gathers static helpers of several kinds in the companion of an abstract class whose subclasses
 * must implement process and may narrow accepts. Each Compose function follows the same flow: it
 * folds the caller's change flags into a dirty bit set, skips when no argument changed, and
 * otherwise rebuilds remembered callbacks keyed on the changed slots. It then emits its layout
 * nodes and registers a restart lambda that calls it again with the same arguments.
 * SelectionOverlay builds the zoom state, fit scale and bounds state it passes to ZoomableContent,
 * and toProto walks an element tree recursively through toDimensionType. The rest are separate
 * coroutine, index, text, URL and Android helpers.
 */
package app.ui.util

import android.app.job.JobInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.BaseBundle
import android.os.Build
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import com.elvibex.entities.ContentFillStatus
import java.io.File
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class ComposeUtils {

    /**
     * The base answer is true for every argument, so a subclass that does not override accepts
     * takes any n0_2 value.
     */
    open fun accepts(asInput: n0_2): Boolean {
        return true
    }

    /**
     * There is no base body, so every concrete subclass must supply one; nothing in this class
     * calls it.
     */
    abstract fun process(value: String)

    companion object {

        // @JvmField in a companion makes this a public static field of ComposeUtils with no
        // accessor. It starts as null, so readers must handle null.
        @JvmField
        var primary: r6.s_2? = null

        // Same kind of field as primary: public, static, mutable and null until assigned.
        @JvmField
        var secondary: r6.s_2? = null

        @JvmStatic
        fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) {
            // Inside this extension the unqualified call resolves to the ConnectivityManager
            // member, not to another extension, so the callback goes straight to the platform's
            // default-network registration (available from API 24).
            registerDefaultNetworkCallback(networkCallback)
        }

        @JvmStatic
        fun setNetworkRequest(builder: JobInfo.Builder, request: NetworkRequest?) {
            // Both arguments, including a null request, are passed unchanged to e4.c_2.b; nothing
            // else happens here.
            e4.c_2.b(builder, request)
        }

        // The default for clip is elevation > 0, tested with Float.compare. Because Float.compare
        // ranks NaN above every number, a NaN elevation counts as positive and turns clip on,
        // while -0f compares below 0f and counts as non-positive.
        @JvmStatic
        fun Modifier.applyShadow(
            elevation: Float,
            shape: Shape = RectangleShape,
            clip: Boolean = java.lang.Float.compare(elevation, 0f) > 0,
            spotColor: Long = y0.H_2.a
        ): Modifier {
            // The ambient colour is always y0.H_2.a, the same value as the spotColor default, so
            // callers can change only the spot colour.
            val ambientColor = y0.H_2.a
            // The element is added only when there is something to draw or clip. Example:
            // elevation 0f with clip false returns the receiver unchanged, while elevation 0f with
            // clip true still adds the layer element so that clipping happens.
            return if (java.lang.Float.compare(elevation, 0f) > 0 || clip) this.then(
                ShadowGraphicsLayerElement(elevation, shape, clip, ambientColor, spotColor)
            ) else this
        }

        @JvmStatic
        fun s2.e_2.toDimensionType(): k2.b_2 {
            // On API 31 and later the mapping is delegated entirely to i2.J0_2.a.a, and the when
            // block below is not reached.
            if (Build.VERSION.SDK_INT >= 31) {
                return i2.J0_2.a.a(this)
            }
            // Below API 31 exactly four subclasses have a mapping. Any other receiver throws
            // IllegalStateException, so a new dimension subtype needs a branch here before it can
            // reach this path.
            return when (this) {
                is s2.a_2 -> k2.b_2.EXACT
                is s2.d_2 -> k2.b_2.WRAP
                is s2.c_2 -> k2.b_2.FILL
                is s2.b_2 -> k2.b_2.EXPAND
                else -> throw IllegalStateException("After resolution, no other type should be present")
            }
        }

        /**
         * Shifts or shrinks [range] so that it stays valid after the text covered by [other] was removed.
         */
        @JvmStatic
        fun subtractInterval(range: Long, other: Long): Long {
            // newStart and newEnd start as the two bounds that Z0.K_2.e and Z0.K_2.d read from
            // range. Each branch below adjusts the pair, and the result is packed back into one
            // Long at the end.
            var newStart = Z0.K_2.e(range)
            var newEnd = Z0.K_2.d(range)

            // Both comparisons are strict, so intervals that only touch (other's e value equal to
            // range's d value) do not count as overlapping and go to the shift test instead.
            if (Z0.K_2.e(other) < Z0.K_2.d(range) && Z0.K_2.e(range) < Z0.K_2.d(other)) {
                // other covers range completely, so range collapses to an empty interval whose two
                // bounds both sit at other's start.
                if (Z0.K_2.e(other) <= Z0.K_2.e(range) && Z0.K_2.d(range) <= Z0.K_2.d(other)) {
                    newStart = Z0.K_2.e(other)
                    newEnd = newStart
                } else if (Z0.K_2.e(range) <= Z0.K_2.e(other) && Z0.K_2.d(other) <= Z0.K_2.d(range)) {
                    // other lies inside range: the start is kept and the end moves back by
                    // Z0.K_2.c(other).
                    newEnd -= Z0.K_2.c(other)
                } else {
                    // Partial overlap: other covers either the head or the tail of range, but not
                    // both.
                    val otherStart = Z0.K_2.e(other)
                    // If other begins after range's start, it overlaps the tail, and range is cut
                    // so it ends where other begins. Otherwise other overlaps the head, so range
                    // now starts at other's start and its end moves back by c(other).
                    if (newStart >= Z0.K_2.d(other) || otherStart > newStart) {
                        newEnd = Z0.K_2.e(other)
                    } else {
                        newStart = Z0.K_2.e(other)
                        newEnd -= Z0.K_2.c(other)
                    }
                }
            } else if (newEnd > Z0.K_2.e(other)) {
                // There is no overlap and range ends after other's start, which means range lies
                // wholly after other, so both bounds move back by the same amount. Example: range
                // 10..20 with other 2..5 fails the first test because 10 < 5 is false, and 20 > 2
                // selects this branch. With other 30..40, range is returned unchanged.
                newStart -= Z0.K_2.c(other)
                newEnd -= Z0.K_2.c(other)
            }

            // The adjusted pair is packed into a single Long in the same format the inputs are
            // read from.
            return p8.A0_2.g(newStart, newEnd)
        }

        /**
         * Gives up the current thread: re-dispatches the continuation, or runs the unconfined
         * event loop when the dispatcher does not need dispatching.
         */
        @JvmStatic
        fun yieldNow(continuation: Rb.c_2): Any? {
            // The context is read once and used for every dispatch decision below.
            val context = continuation.context
            oc.E_2.j(context)
            // Only a continuation that intercepts to tc.f_2 can be re-dispatched. For any other
            // kind the method falls through and returns Unit without suspending.
            val intercepted = cc.a_2.z0(continuation)
            val dispatched: tc.f_2? = if (intercepted is tc.f_2) intercepted else null
            // Unit is the value written into the dispatched continuation and also the result
            // returned when no suspension happens.
            val done = Unit
            val result: Any?
            if (dispatched != null) {
                val dispatcher = dispatched.m
                // When tc.a_2.h accepts this dispatcher and context, the continuation is handed to
                // the dispatcher, and the caller receives COROUTINE_SUSPENDED, which by Kotlin's
                // coroutine convention means resumption will happen later.
                if (tc.a_2.h(dispatcher, context)) {
                    // Before every hand-off in this method, o is set to Unit and l to 1, so the
                    // continuation resumes with Unit whichever path queued it.
                    dispatched.o = done
                    dispatched.l = 1
                    dispatcher.b0(context, dispatched)
                    result = COROUTINE_SUSPENDED
                } else {
                    // Otherwise a fresh oc.K0_2 marker is added to the context with s, and the
                    // dispatch goes out with that extended context. Afterwards the marker's k flag
                    // decides whether the event-loop path runs.
                    val yieldContext = oc.K0_2(oc.K0_2.l)
                    val yieldingContext = context.s(yieldContext)
                    dispatched.o = done
                    dispatched.l = 1
                    dispatcher.b0(yieldingContext, dispatched)
                    if (yieldContext.k) {
                        // Event-loop path: if the loop has no queued work, the method returns Unit
                        // at once and does not suspend.
                        val eventLoop = oc.B0_2.a()
                        val queue = eventLoop.n
                        if (queue == null || queue.isEmpty()) {
                            result = done
                        } else if (eventLoop.i0()) {
                            // When eventLoop.i0() is true, the continuation is queued on the loop
                            // with f0 and the method reports suspension.
                            dispatched.o = done
                            dispatched.l = 1
                            eventLoop.f0(dispatched)
                            result = COROUTINE_SUSPENDED
                        } else {
                            // Otherwise the continuation runs inline on this thread and the loop
                            // is drained until k0() returns false. The h0(true) call is paired
                            // with e0(true) on every exit, both normal and exceptional.
                            eventLoop.h0(true)
                            try {
                                dispatched.run()
                                while (eventLoop.k0()) {
                                }
                            } catch (e: Throwable) {
                                // A failure while running goes to the continuation's h. If h
                                // itself throws, e0(true) still runs before the rethrow, so the
                                // pairing with h0 holds.
                                try {
                                    dispatched.h(e)
                                } catch (e1: Throwable) {
                                    eventLoop.e0(true)
                                    throw e1
                                }
                            }
                            // This line is reached after normal completion and after an exception
                            // that h handled, so the inline run finishes and Unit is returned.
                            eventLoop.e0(true)
                            result = done
                        }
                    } else {
                        // The marker's k flag was not set, so the dispatch above already took the
                        // continuation, and the method reports suspension.
                        result = COROUTINE_SUSPENDED
                    }
                }
            } else {
                result = done
            }
            // result is always either COROUTINE_SUSPENDED or Unit, so returning done here is the
            // same as returning result.
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
            return done
        }

        @JvmStatic
        fun ZoomableContent(
            zoomState: C5.q_2,
            gestureState: r6.u_2?,
            onGestureEnd: Function1<*, *>,
            contains: Function3,
            mediaSize: Long,
            rotation: Float,
            aspectRatio: Float,
            info: Z5.a_2,
            containerColor: MutableState,
            onEvent: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            // The Composer must be a ComposerImpl, or this cast throws ClassCastException. The
            // restart group opened here is closed by endRestartGroup near the end, whether or not
            // the body is skipped.
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(960356459)
            // Compose keeps three change bits per parameter, starting at bit 1: this parameter
            // uses bits 1-3. When the caller left those bits unset (mask 6 is zero), the composer
            // is asked, and 4 marks the value as different while 2 marks it as the same. Each
            // later parameter uses the next three bits, so both masks and values grow by a factor
            // of 8.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(zoomState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(gestureState)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onGestureEnd)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(contains)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(mediaSize)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.changed(rotation)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.changed(aspectRatio)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.changed(info)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(containerColor)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 536870912 else 268435456)
            }
            // The mask takes bit 0 (forced recomposition) plus the lowest bit of each of the ten
            // slots. A match means nothing is forced and every slot has that bit set, as it does
            // for "same" or static arguments, so while the composer is skipping the whole body can
            // be left out.
            if ((dirty and 0x12492493) == 306783378 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val base = Modifier
                val fill: FillElement = androidx.compose.foundation.layout.d_2.c
                val noSelection = gestureState == null
                composerImpl.startReplaceGroup(1435694241)
                // This is onGestureEnd's slot, and 256 is its "different" value. The tap,
                // transform and double-tap callbacks all capture onGestureEnd, so they are rebuilt
                // when it changes and kept otherwise.
                val gestureEndBits = dirty and 0x380
                var tapValue = composerImpl.rememberedValue()
                val empty = Composer.Empty
                // rememberedValue returns Composer.Empty on first composition, so the callback is
                // created and stored then. Later passes reuse the stored object unless its key
                // slot reports a change.
                if (gestureEndBits == 256 || tapValue === empty) {
                    tapValue = O6.h_2(11, onGestureEnd)
                    composerImpl.updateRememberedValue(tapValue)
                }
                val onTap = tapValue as Function0<*>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(1435697009)
                // The transform callback also captures aspectRatio, so it is rebuilt as well when
                // aspectRatio's slot (mask 0x380000) holds 1048576, its "different" value.
                val transformChanged = gestureEndBits == 256 || (dirty and 0x380000) == 1048576
                var transformValue = composerImpl.rememberedValue()
                if (transformChanged || transformValue === empty) {
                    transformValue = c6.s_2(onGestureEnd, aspectRatio)
                    composerImpl.updateRememberedValue(transformValue)
                }
                val onTransform = transformValue as ac.g_2
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(1435707071)
                var doubleTapValue = composerImpl.rememberedValue()
                if (gestureEndBits == 256 || doubleTapValue === empty) {
                    doubleTapValue = O6.h_2(12, onGestureEnd)
                    composerImpl.updateRememberedValue(doubleTapValue)
                }
                val onDoubleTap = doubleTapValue as Function0<*>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(1435709411)
                // This is the contains slot, and 2048 is its "different" value. The bounds, press
                // and pointer callbacks all capture contains, so all three are refreshed together.
                val containsBits = dirty and 0x1c00
                var boundsValue = composerImpl.rememberedValue()
                if (containsBits == 2048 || boundsValue === empty) {
                    boundsValue = c6.p_2(contains, 0)
                    composerImpl.updateRememberedValue(boundsValue)
                }
                val onBounds = boundsValue as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(1435712066)
                var pressValue = composerImpl.rememberedValue()
                if (containsBits == 2048 || pressValue === empty) {
                    pressValue = c6.t_2(contains, null)
                    composerImpl.updateRememberedValue(pressValue)
                }
                val onPress = pressValue as Function2
                composerImpl.endReplaceGroup()
                // noSelection is true exactly when gestureState is null. The remembered callbacks
                // are passed in a fixed order, so keep this argument order unchanged when adding
                // callbacks.
                val zoomable = com.elvibex.core.core.Zoomable.a_2.b(
                    fill, zoomState, noSelection, onTap, onTransform, onDoubleTap, onBounds, onPress, 8
                )
                // B2.c_2.B decides between two fixed colours using the ColorScheme read from the
                // a0.e0_2.a composition local.
                val background = if (B2.c_2.B(
                        composerImpl.consume(a0.e0_2.a) as ColorScheme, composerImpl, -941262602, composerImpl
                    )
                ) H5.h_2.a else H5.j_2.a
                // This end call has no start call of its own inside this method. It pairs with the
                // group key -941262602 passed to B2.c_2.B above, so the two must move together.
                composerImpl.endReplaceGroup()
                val backgroundModifier = androidx.compose.foundation.a_2.b(zoomable, background, RectangleShape)

                // outer box
                val outerPolicy = J.p_2.e(r0.b_2.n, false)
                val outerHash = composerImpl.compoundKeyHash
                val outerLocals = composerImpl.currentCompositionLocalMap
                val outerModifier = r0.r.d(backgroundModifier, composerImpl)
                val constructor = Q0.k_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setPolicy = Q0.k_2.f
                f0.t_2.Z(setPolicy, composerImpl, outerPolicy)
                val setLocals = Q0.k_2.e
                f0.t_2.Z(setLocals, composerImpl, outerLocals)
                val setHash = Q0.k_2.g
                // The compound key hash is written only on insertion or when the stored hash
                // differs. This avoids rewriting it on every recomposition.
                if (composerImpl.inserting || composerImpl.rememberedValue() != outerHash) {
                    B2.c_2.v(outerHash, composerImpl, outerHash, setHash)
                }
                val setModifier = Q0.k_2.d
                f0.t_2.Z(setModifier, composerImpl, outerModifier)

                // The size modifier uses the two components of mediaSize, and rotation is passed
                // twice to a5.f_2.C. When SelectionOverlay is the caller, rotation receives its
                // fitScale and aspectRatio receives its scaledZoom.
                val sizedModifier = androidx.compose.animation.b_2.a(
                    a5.f_2.C(
                        androidx.compose.foundation.layout.d_2.l(
                            androidx.compose.foundation.layout.d_2.r(base, null, true, 1),
                            q1.h_2.c(mediaSize),
                            q1.h_2.b(mediaSize)
                        ),
                        rotation,
                        rotation
                    )
                )
                composerImpl.startReplaceGroup(-312623853)
                // The placement callback captures containerColor and zoomState. It is rebuilt when
                // zoomState's slot (mask 0xe) equals 4 or containerColor's slot (mask 0xe000000)
                // equals 67108864, each of which is that slot's "different" value.
                val placementChanged = (dirty and 0xe) == 4 || (dirty and 0xe000000) == 67108864
                var placedValue = composerImpl.rememberedValue()
                if (placementChanged || placedValue === empty) {
                    placedValue = B5.f_2(7, containerColor, zoomState)
                    composerImpl.updateRememberedValue(placedValue)
                }
                val onPlaced = placedValue as Function1<*, *>
                composerImpl.endReplaceGroup()
                val placedModifier = androidx.compose.ui.layout.a_2.d(sizedModifier, onPlaced)
                // Unit is passed as the constant key argument together with the remembered pointer
                // handler, so only the handler object varies between compositions.
                val pointerKey = Unit
                composerImpl.startReplaceGroup(-312609302)
                var pointerValue = composerImpl.rememberedValue()
                if (containsBits == 2048 || pointerValue === empty) {
                    pointerValue = c6.u_2(contains, null)
                    composerImpl.updateRememberedValue(pointerValue)
                }
                val pointerHandler = pointerValue as Function2
                composerImpl.endReplaceGroup()
                val contentModifier = l7.a_2.g(K0.A_2.a(placedModifier, pointerKey, pointerHandler))

                // content box
                val contentPolicy = J.p_2.e(r0.b_2.j, false)
                val contentHash = composerImpl.compoundKeyHash
                val contentLocals = composerImpl.currentCompositionLocalMap
                val materializedContent = r0.r.d(contentModifier, composerImpl)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                f0.t_2.Z(setPolicy, composerImpl, contentPolicy)
                f0.t_2.Z(setLocals, composerImpl, contentLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != contentHash) {
                    B2.c_2.v(contentHash, composerImpl, contentHash, setHash)
                }
                f0.t_2.Z(setModifier, composerImpl, materializedContent)
                a8.d_2.b(a5.f_2.J(info.v.b(), info.s), 100, 10, 60, composerImpl, 3504)
                composerImpl.startReplaceGroup(394692728)
                // Every entry of info.f is cast to r6.u_2, and an entry of another type throws
                // ClassCastException. onEvent's slot, bits 28-30, is shifted right by 21 into bits
                // 7-9, which is the third-parameter slot and matches onEvent's position in the
                // call.
                for (media in info.f) {
                    app.support2.G_2.b(media as r6.u_2, info.v, onEvent, composerImpl, (dirty shr 21) and 0x380)
                }
                composerImpl.endReplaceGroup()
                // The first endNode closes the content box and the second closes the outer box, in
                // the reverse of the order they were opened.
                composerImpl.endNode()
                composerImpl.endNode()
            }
            // endRestartGroup returns null when nothing can invalidate this scope. Otherwise d
            // receives a lambda that calls the function again with the original changed value, not
            // dirty, so the comparisons are done afresh.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = c6.q_2(
                    zoomState, gestureState, onGestureEnd, contains, mediaSize, rotation, aspectRatio, info,
                    containerColor, onEvent, changed
                )
            }
        }

        @JvmStatic
        fun FillStatusSelector(
            uiState: Y5.e_2,
            onEvent: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-238296011)
            // There are two slots: uiState in bits 1-3 and onEvent in bits 4-6, the latter
            // compared by instance.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(uiState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 32 else 16)
            }
            // 0x13 selects bit 0 and the low bits of the two slots. The value 18 means no forced
            // recomposition and both arguments unchanged.
            if ((dirty and 0x13) == 18 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startReplaceGroup(-531596523)
                // When uiState changes, a new state object holding the new uiState replaces the
                // old one, and anything written into the old state is dropped. Otherwise the same
                // object survives across recompositions.
                val stateChanged = (dirty and 0xe) == 4
                var stateValue = composerImpl.rememberedValue()
                val empty = Composer.Empty
                val policy = structuralEqualityPolicy()
                if (stateChanged || stateValue === empty) {
                    stateValue = mutableStateOf(uiState, policy)
                    composerImpl.updateRememberedValue(stateValue)
                }
                val currentState = stateValue as MutableState
                // photoOption is created once with the value false and is never re-keyed, so it
                // keeps whatever the lambdas write into it.
                var optionValue = B2.c_2.f(composerImpl, false, -531593764)
                if (optionValue === empty) {
                    optionValue = mutableStateOf(false, policy)
                    composerImpl.updateRememberedValue(optionValue)
                }
                val photoOption = optionValue as MutableState
                composerImpl.endReplaceGroup()
                val fill = uiState.a
                composerImpl.startReplaceGroup(-531592019)
                // This state is keyed on the status value itself through changed(status), not on
                // uiState's slot bits.
                val status: ContentFillStatus = fill.c
                val statusChanged = composerImpl.changed(status)
                var statusValue = composerImpl.rememberedValue()
                if (statusChanged || statusValue === empty) {
                    statusValue = mutableStateOf(status, policy)
                    composerImpl.updateRememberedValue(statusValue)
                }
                val fillStatus = statusValue as MutableState
                composerImpl.endReplaceGroup()
                // Both lambdas receive the same currentState and photoOption objects, so a write
                // through one lambda is seen by the other. The first lambda also receives
                // fillStatus.
                a.a_2.a(
                    n0.c_2.c(626030383, g6.b_2(fillStatus, onEvent, currentState, photoOption, 1), composerImpl),
                    n0.c_2.c(-1874751568, g6.g_2(onEvent, currentState, photoOption), composerImpl),
                    true, null, 0.0f, 0.0f, 0L, null, composerImpl, 438, 248
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets the original changed flags together with both arguments.
                scope.d = A5.l_2(changed, 8, uiState, onEvent)
            }
        }

        @JvmStatic
        fun ImageCropper(
            modifier: Modifier,
            imageBitmap: ImageBitmap,
            runSession: Boolean,
            cropProperties: Z4.c_2,
            onCropInfo: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(2030611226)
            // There are five slots: modifier, imageBitmap (by instance), runSession,
            // cropProperties and onCropInfo (by instance).
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(imageBitmap)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(runSession)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(cropProperties)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onCropInfo)) 16384 else 8192)
            }
            // 0x2493 selects bit 0 and the low bit of each of the five slots, and 9362 is the
            // pattern with nothing forced and every argument unchanged.
            if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startReplaceGroup(-1407633809)
                // The style is remembered with no key, so it is created once per call site with
                // three fixed colours from b5.a_2. It is read through value, so a write to
                // styleState would trigger recomposition.
                var styleValue = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (styleValue === empty) {
                    val frameColor = b5.a_2.b
                    val overlayColor = b5.a_2.c
                    val handleColor = b5.a_2.a
                    styleValue = mutableStateOf(Z4.d_2(true, true, 1, frameColor, overlayColor, handleColor), structuralEqualityPolicy())
                    composerImpl.updateRememberedValue(styleValue)
                }
                val styleState = styleValue as MutableState
                composerImpl.endReplaceGroup()
                val style = styleState.value as Z4.d_2
                composerImpl.startReplaceGroup(-1407624288)
                var initializedValue = composerImpl.rememberedValue()
                if (initializedValue === empty) {
                    // onInitialized and onChange are remembered once with no key and are built
                    // only from constants. They never capture arguments of this function.
                    initializedValue = B5.m_2(17)
                    composerImpl.updateRememberedValue(initializedValue)
                }
                val onInitialized = initializedValue as Function0<*>
                var changeValue = B2.c_2.f(composerImpl, false, -1407623392)
                if (changeValue === empty) {
                    changeValue = B6.c_2(26)
                    composerImpl.updateRememberedValue(changeValue)
                }
                val onChange = changeValue as Function1<*, *>
                composerImpl.endReplaceGroup()
                // The last two integers are change flags for I0.c_2.f, made from slots of dirty
                // shifted to new positions and combined with constant bits. Recheck them whenever
                // the argument order of that call changes.
                I0.c_2.f(
                    modifier, imageBitmap, style, cropProperties, 0, runSession, 0L, onInitialized, onChange,
                    onCropInfo, null, composerImpl,
                    (dirty and 0xe) or 0x36000180 or (dirty and 0x70) or ((dirty shl 3) and 0xe000) or
                        ((dirty shl 12) and 0x380000),
                    (dirty shr 12) and 0xe
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = G5.b_2(modifier, imageBitmap, runSession, cropProperties, onCropInfo, changed)
            }
        }

        @JvmStatic
        fun SelectionOverlay(
            maxPixels: Long,
            state: Z5.a_2,
            selectionViewState: Z5.f_2,
            gesture: r6.u_2?,
            onEvent: Function1<*, *>,
            root: Modifier,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(2130596761)
            // There are six slots: maxPixels, state, selectionViewState, gesture (by instance),
            // onEvent (by instance) and root.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(maxPixels)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(selectionViewState)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(gesture)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 16384 else 8192)
            }
            // root's slot is always set to the static pattern, so root never blocks skipping and
            // is never compared.
            dirty = dirty or 0x30000
            val resultModifier: Modifier
            // 0x12493 selects bit 0 and the low bit of all six slots. A match skips the body and
            // keeps the caller's root for the restart lambda.
            if ((dirty and 0x12493) == 74898 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                resultModifier = root
            } else {
                // When the body runs, a plain Modifier is passed to the restart lambda instead of
                // root.
                resultModifier = Modifier
                composerImpl.startReplaceGroup(-348446787)
                // contentSize is computed by a5.f_2.J from state.v.b() and state.s, but the cache
                // is keyed only on state.s, so a change in state.v alone reuses the cached size.
                val stateSize = state.s
                val sizeChanged = composerImpl.changed(stateSize)
                var sizeValue = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (sizeChanged || sizeValue === empty) {
                    val scaledSize = a5.f_2.J(state.v.b(), stateSize)
                    sizeValue = q1.h_2(scaledSize)
                    composerImpl.updateRememberedValue(sizeValue)
                }
                val contentSize = (sizeValue as q1.h_2).a
                var boundsValue = B2.c_2.f(composerImpl, false, -348442500)
                val policy = structuralEqualityPolicy()
                if (boundsValue === empty) {
                    // The bounds start at Rect.e and the padding at four zeros. Both states are
                    // remembered once and then updated through the callback below.
                    boundsValue = mutableStateOf(Rect.e, policy)
                    composerImpl.updateRememberedValue(boundsValue)
                }
                val boundsState = boundsValue as MutableState
                var paddingValue = B2.c_2.f(composerImpl, false, -348440143)
                if (paddingValue === empty) {
                    val zero = 0f
                    paddingValue = mutableStateOf(q1.g_2(zero, zero, zero, zero), policy)
                    composerImpl.updateRememberedValue(paddingValue)
                }
                val paddingState = paddingValue as MutableState
                var boundsCallbackValue = B2.c_2.f(composerImpl, false, -348433171)
                if (boundsCallbackValue === empty) {
                    // This callback is remembered once and shares boundsState and paddingState
                    // with the zoom state it is given to, which is how zoom changes reach the
                    // padding read further down.
                    boundsCallbackValue = c6.o_2(boundsState, paddingState, state, 0)
                    composerImpl.updateRememberedValue(boundsCallbackValue)
                }
                val onBoundsChange = boundsCallbackValue as Function3
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-1402643809)
                val animationSpec = D.f_2.l(0.0f, 3)
                composerImpl.startReplaceGroup(712704060)
                var zoomValue = composerImpl.rememberedValue()
                if (zoomValue === empty) {
                    // The zoom state is created once, with the values 1.0f and 5.0f, 0L, the
                    // animation spec and the bounds callback, and later arguments do not recreate
                    // it.
                    zoomValue = C5.q_2(1.0f, 5.0f, 0L, animationSpec, onBoundsChange)
                    composerImpl.updateRememberedValue(zoomValue)
                }
                val zoomState = zoomValue as C5.q_2
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-348405711)
                val eventBits = dirty and 0xe000
                var transformValue = composerImpl.rememberedValue()
                // onTransform is rebuilt when onEvent's slot holds 16384, its "different" value.
                // onGestureEnd is created once with no key.
                if (eventBits == 16384 || transformValue === empty) {
                    transformValue = C5.I_2(1, onEvent)
                    composerImpl.updateRememberedValue(transformValue)
                }
                val onTransform = transformValue as Function3
                var gestureEndValue = B2.c_2.f(composerImpl, false, -348396651)
                if (gestureEndValue === empty) {
                    gestureEndValue = H6.h_2(2, onEvent)
                    composerImpl.updateRememberedValue(gestureEndValue)
                }
                val onGestureEnd = gestureEndValue as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-348389716)
                var fitValue = composerImpl.rememberedValue()
                // The fit scale is recomputed only when maxPixels' slot reports a change (value 4)
                // or on first composition.
                if ((dirty and 0xe) == 4 || fitValue === empty) {
                    val width = q1.h_2.c(maxPixels)
                    val inset = H5.i_2.a
                    // The scale is the smaller of the two ratios, so the content fits along both
                    // axes. Example with inset 0: a maxPixels of 1000 by 800 and a content of 500
                    // by 400 give min(2.0, 2.0) = 2.0, while a content of 500 by 200 gives
                    // min(2.0, 4.0) = 2.0.
                    fitValue = Math.min(
                        (width - inset) / q1.h_2.c(contentSize),
                        (q1.h_2.b(maxPixels) - inset) / q1.h_2.b(contentSize)
                    )
                    composerImpl.updateRememberedValue(fitValue)
                }
                val fitScale = (fitValue as Number).toFloat()
                composerImpl.endReplaceGroup()
                // scaledZoom is read from zoomState.f() on every composition and multiplied by
                // fitScale, so it follows the zoom directly while fitScale stays cached.
                val scaledZoom = zoomState.f() * fitScale
                val fill: FillElement = androidx.compose.foundation.layout.d_2.c
                val boxPolicy = J.p_2.e(r0.b_2.j, false)
                val boxHash = composerImpl.compoundKeyHash
                val boxLocals = composerImpl.currentCompositionLocalMap
                val boxModifier = r0.r.d(fill, composerImpl)
                val constructor = Q0.k_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                f0.t_2.Z(Q0.k_2.f, composerImpl, boxPolicy)
                f0.t_2.Z(Q0.k_2.e, composerImpl, boxLocals)
                val setHash = Q0.k_2.g
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
                    B2.c_2.v(boxHash, composerImpl, boxHash, setHash)
                }
                f0.t_2.Z(Q0.k_2.d, composerImpl, boxModifier)
                // Shifting dirty right by 6 moves each slot down two positions. For example,
                // gesture's slot at bits 10-12 becomes bits 4-6, the second-parameter slot.
                val shifted = dirty shr 6
                // For ZoomableContent, gestureBits fill its gestureState slot, state's slot
                // shifted left by 18 lands on info (bits 22-24), and onEvent's slot shifted left
                // by 15 lands on its onEvent (bits 28-30). 0x6000180 marks onGestureEnd and
                // containerColor as static.
                val gestureBits = shifted and 0x70

                // select content
                ZoomableContent(
                    zoomState, gesture, onGestureEnd, onTransform, contentSize, fitScale, scaledZoom, state,
                    boundsState, onEvent, composerImpl,
                    0x6000180 or gestureBits or ((dirty shl 18) and 0x1c00000) or ((dirty shl 15) and 0x70000000)
                )

                // show the selection editor only while a layer is selected
                composerImpl.startReplaceGroup(-606981537)
                // The editor is emitted only while gesture is non-null. Its flags put
                // selectionViewState's slot, shifted into bits 1-3, together with onEvent's slot
                // left at bits 13-15, matching their argument positions.
                if (gesture != null) {
                    a5.f_2.a(
                        selectionViewState, scaledZoom, paddingState.value as q1.g_2, state.v, onEvent,
                        composerImpl, (shifted and 0xe) or eventBits
                    )
                }
                composerImpl.endReplaceGroup()

                // reuse the layers as a persistent list, copying them only when needed
                val layers = state.f
                // An mc.b_2 is used as it is. An lc.a_2 is cast to mc.e_2 and e() is called on it.
                // Any other list starts from the shared mc.h_2.k and receives the layers, so the
                // common cases avoid a copy.
                var persistentLayers: mc.b_2? = if (layers is mc.b_2) layers else null
                if (persistentLayers == null) {
                    val builder: lc.a_2? = if (layers is lc.a_2) layers else null
                    persistentLayers = if (builder != null) (builder as mc.e_2).e() else null
                    if (persistentLayers == null) {
                        val emptyVector = mc.h_2.k
                        persistentLayers = emptyVector
                        // An empty layer list keeps mc.h_2.k itself.
                        if (!layers.isEmpty()) {
                            val tail = emptyVector.j
                            val tailSize = tail.size
                            // When the layers and the existing tail together number at most 32, a
                            // single array is enough: the tail is copied into a larger array and
                            // the layers are written after it. Example: with an empty tail and 5
                            // layers, an array of length 5 is filled from index 0.
                            if (layers.size + tailSize <= 32) {
                                val copySize = tail.size
                                val elements = tail.copyOf(layers.size + copySize)
                                var index = tail.size
                                for (layer in layers) {
                                    elements[index] = layer
                                    index++
                                }
                                persistentLayers = mc.h_2(elements)
                            } else {
                                // Larger lists go through an mc.e_2 whose fields are set from the
                                // empty vector before addAll, and then e() produces the result.
                                val vectorBuilder = mc.e_2()
                                vectorBuilder.j = 0
                                vectorBuilder.k = persistentLayers
                                vectorBuilder.l = ld.a_2()
                                vectorBuilder.m = null
                                vectorBuilder.n = tail
                                vectorBuilder.o = persistentLayers.a()
                                vectorBuilder.addAll(layers)
                                persistentLayers = vectorBuilder.e()
                            }
                        }
                    }
                }
                // These three callbacks are each remembered once, and each captures onEvent from
                // the composition that created it.
                composerImpl.startReplaceGroup(-606967434)
                var layerSelectValue = composerImpl.rememberedValue()
                if (layerSelectValue === empty) {
                    layerSelectValue = H6.h_2(3, onEvent)
                    composerImpl.updateRememberedValue(layerSelectValue)
                }
                val onLayerSelect = layerSelectValue as Function1<*, *>
                var dismissValue = B2.c_2.f(composerImpl, false, -606964276)
                if (dismissValue === empty) {
                    dismissValue = O6.h_2(10, onEvent)
                    composerImpl.updateRememberedValue(dismissValue)
                }
                val onDismiss = dismissValue as Function0<*>
                var reorderValue = B2.c_2.f(composerImpl, false, -606961316)
                if (reorderValue === empty) {
                    reorderValue = C5.A_2(1, onEvent)
                    composerImpl.updateRememberedValue(reorderValue)
                }
                val onReorder = reorderValue as Function2
                composerImpl.endReplaceGroup()
                // The flags place gestureBits in slot 1 to match gesture's position, and 0x6d80
                // marks slots 2, 3 and 4 (the three callbacks) as static.
                a8.d_2.h(persistentLayers, gesture, onLayerSelect, onDismiss, onReorder, composerImpl, gestureBits or 0x6d80)
                // This closes the single box opened for the overlay. ZoomableContent, the editor
                // and the layer list are all its children.
                composerImpl.endNode()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = c6.r(maxPixels, state, selectionViewState, gesture, onEvent, resultModifier, changed)
            }
        }

        @JvmStatic
        fun ConfirmationPanel(
            fillColor: Long,
            onConfirm: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1312327097)
            // There are two slots: fillColor in bits 1-3 and onConfirm (by instance) in bits 4-6.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(fillColor)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onConfirm)) 32 else 16)
            }
            // 0x13 selects bit 0 and the two low slot bits, and 18 means both arguments are
            // unchanged with nothing forced.
            if ((dirty and 0x13) == 18 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // Three groups are nested here. The innermost closes after the scope lookup, the
                // middle one right after, and the outer one only after editedTitle is remembered,
                // so these starts and ends must stay in this order.
                composerImpl.startReplaceableGroup(1631745107)
                composerImpl.startReplaceableGroup(773894976)
                composerImpl.startReplaceableGroup(-492369756)
                val cachedScope = composerImpl.rememberedValue()
                val empty = Composer.Empty
                // When the slot is empty, the value from f0.o_2.b is used directly. No
                // updateRememberedValue call follows in this method.
                val scopeHolder = if (cachedScope === empty) {
                    f0.o_2.b(f0.t_2.D(composerImpl), composerImpl)
                } else {
                    cachedScope
                }
                composerImpl.endReplaceableGroup()
                val coroutineScope = (scopeHolder as f0.A_2).j
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceableGroup(1776161880)
                var titleValue = composerImpl.rememberedValue()
                if (titleValue === empty) {
                    // editedTitle is built once from the coroutine scope taken from the holder's j
                    // and is reused on every later composition.
                    titleValue = c7.f_2(coroutineScope)
                    composerImpl.updateRememberedValue(titleValue)
                }
                val editedTitle = titleValue as c7.f_2
                composerImpl.endReplaceableGroup()
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceGroup(1326172525)
                var textValue = composerImpl.rememberedValue()
                val policy = structuralEqualityPolicy()
                if (textValue === empty) {
                    // The state named showCount starts as an empty string, and colorState starts
                    // as Color(Color.m). Both are remembered once and shared with the interaction
                    // callback below.
                    textValue = mutableStateOf("", policy)
                    composerImpl.updateRememberedValue(textValue)
                }
                val showCount = textValue as MutableState
                var colorValue = B2.c_2.f(composerImpl, false, 1326174236)
                if (colorValue === empty) {
                    val unspecified = Color.m
                    colorValue = mutableStateOf(Color(unspecified), policy)
                    composerImpl.updateRememberedValue(colorValue)
                }
                val colorState = colorValue as MutableState
                composerImpl.endReplaceGroup()
                val center = r0.b_2.n
                val base = Modifier
                // The outer box is placed with r0.b_2.n and holds a column aligned by r0.b_2.w.
                // Both nodes stay open until the two endNode calls at the bottom.
                val wrapModifier = androidx.compose.foundation.layout.d_2.r(base, null, false, 3)
                val boxPolicy = J.p_2.e(center, false)
                val boxHash = composerImpl.compoundKeyHash
                val boxLocals = composerImpl.currentCompositionLocalMap
                val boxModifier = r0.r.d(wrapModifier, composerImpl)
                val constructor = Q0.k_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setPolicy = Q0.k_2.f
                f0.t_2.Z(setPolicy, composerImpl, boxPolicy)
                val setLocals = Q0.k_2.e
                f0.t_2.Z(setLocals, composerImpl, boxLocals)
                val setHash = Q0.k_2.g
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
                    B2.c_2.v(boxHash, composerImpl, boxHash, setHash)
                }
                val setModifier = Q0.k_2.d
                f0.t_2.Z(setModifier, composerImpl, boxModifier)
                val horizontal = r0.b_2.w
                val columnPolicy = J.x_2.a(J.j_2.e, horizontal, composerImpl, 54)
                val columnHash = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap
                val columnModifier = r0.r.d(base, composerImpl)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                f0.t_2.Z(setPolicy, composerImpl, columnPolicy)
                f0.t_2.Z(setLocals, composerImpl, columnLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                    B2.c_2.v(columnHash, composerImpl, columnHash, setHash)
                }
                f0.t_2.Z(setModifier, composerImpl, columnModifier)
                // The same padding of 10f is applied to the input field and to the element below
                // it.
                val padding = 10f
                val inputModifier = androidx.compose.foundation.layout.d_2.k(
                    androidx.compose.foundation.layout.a_2.k(base, padding), 150f
                ).then(HorizontalAlignElement(horizontal))
                composerImpl.startReplaceGroup(-1879251379)
                // This callback is keyed on editedTitle with changed(). Because editedTitle is
                // remembered once, it is normally built only on the first composition.
                val titleChanged = composerImpl.changed(editedTitle)
                var focusValue = composerImpl.rememberedValue()
                if (titleChanged || focusValue === empty) {
                    focusValue = c7.i_2(editedTitle, 1)
                    composerImpl.updateRememberedValue(focusValue)
                }
                val onValueChange = focusValue as Function1<*, *>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-1879244095)
                // The interaction callback captures onConfirm, showCount and colorState, and it is
                // rebuilt when onConfirm's slot holds 32, its "different" value.
                val confirmChanged = (dirty and 0x70) == 32
                var interactValue = composerImpl.rememberedValue()
                if (confirmChanged || interactValue === empty) {
                    interactValue = H6.b_2(1, showCount, colorState, onConfirm)
                    composerImpl.updateRememberedValue(interactValue)
                }
                val interact = interactValue as Function1<*, *>
                composerImpl.endReplaceGroup()
                // Shifting fillColor's slot (bits 1-3) left by 18 moves it to bits 19-21, the
                // seventh-parameter slot, which is where Color(fillColor) sits in this argument
                // list.
                app.support2.C_2.d(
                    inputModifier, editedTitle, null, onValueChange, false, interact, Color(fillColor),
                    composerImpl, 0x380000 and (dirty shl 18)
                )
                // The lower element receives the same editedTitle object as the input field, so
                // both work on one shared instance.
                a8.f_2.b(
                    androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.d_2.b(base, 1.0f), padding
                        ),
                        35f
                    ).then(HorizontalAlignElement(horizontal)),
                    editedTitle, 0.0f, 0.0f, 0L, null, 0.0f, 0L, 0.0f, null, null, composerImpl, 0, 0
                )
                // The first endNode closes the column and the second closes the centred box.
                composerImpl.endNode()
                composerImpl.endNode()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = h6.h_2(fillColor, onConfirm, changed)
            }
        }

        @JvmStatic
        fun FillStatusPanel(
            info: Y5.s_2,
            modifier: Modifier,
            onEvent: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1613624869)
            // 0x30 is always OR-ed in, marking the modifier slot as static, so modifier is never
            // compared. onEvent's slot uses bits 7-9.
            var dirty = (if ((changed and 6) == 0) (if (composerImpl.changed(info)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 256 else 128)
            }
            val resultModifier: Modifier
            // 0x93 selects bit 0 and the low bits of the three slots, and 146 means nothing forced
            // and nothing changed.
            if ((dirty and 0x93) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                resultModifier = modifier
            } else {
                val base = Modifier
                composerImpl.startReplaceGroup(-1944042922)
                // isExposed is remembered once, starting as false, and both lambdas below receive
                // it.
                var exposedValue = composerImpl.rememberedValue()
                val empty = Composer.Empty
                val policy = structuralEqualityPolicy()
                if (exposedValue === empty) {
                    exposedValue = mutableStateOf(false, policy)
                    composerImpl.updateRememberedValue(exposedValue)
                }
                val isExposed = exposedValue as MutableState
                composerImpl.endReplaceGroup()
                val fill = info.a
                composerImpl.startReplaceGroup(-1944041193)
                val status: ContentFillStatus = fill.c
                val statusChanged = composerImpl.changed(status)
                // The selected status is recreated whenever the status value differs from the one
                // stored, which drops any selection held in the previous state.
                var selectedValue = composerImpl.rememberedValue()
                if (statusChanged || selectedValue === empty) {
                    selectedValue = mutableStateOf(status, policy)
                    composerImpl.updateRememberedValue(selectedValue)
                }
                val selected = selectedValue as MutableState
                composerImpl.endReplaceGroup()
                // Shifting the modifier slot (bits 4-6) left by 6 moves it to bits 10-12, the slot
                // of the fourth argument, base. 0x1b6 marks the first three arguments as static.
                a.a_2.a(
                    n0.c_2.c(-47709535, g6.g_2(2, selected, isExposed, onEvent), composerImpl),
                    n0.c_2.c(1553456512, X6.r(info, onEvent, isExposed), composerImpl),
                    true, base, 0.0f, 0.0f, 0L, null, composerImpl,
                    ((dirty shl 6) and 0x1c00) or 0x1b6, 240
                )
                // The restart lambda gets the plain Modifier that was used here. The caller's
                // modifier is passed on only when the body was skipped.
                resultModifier = base
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = A5.F_2(info, resultModifier, onEvent, changed, 3)
            }
        }

        @JvmStatic
        fun ToolsGroupRow(
            field: Int,
            composer: Composer,
            toolsGroup: List<*>,
            onEvent: Function1<*, *>,
            description: Boolean
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-287699570)
            // The change flags arrive in the first parameter, field. The slots are toolsGroup in
            // bits 1-3 (by instance), onEvent in bits 4-6 and description in bits 7-9.
            var dirty = if ((field and 6) == 0) (if (composerImpl.changedInstance(toolsGroup)) 4 else 2) or field else field
            if ((field and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 32 else 16)
            }
            if ((field and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(description)) 256 else 128)
            }
            // 0x93 selects bit 0 and the low bit of each of the three slots, and 146 means all
            // arguments are unchanged.
            if ((dirty and 0x93) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val rowModifier = androidx.compose.foundation.layout.d_2.q(
                    androidx.compose.foundation.layout.d_2.b(Modifier, 1.0f), null, false, 3
                )
                val rowPolicy = J.a0_2.a(J.j_2.e, r0.b_2.t, composerImpl, 54)
                val rowHash = composerImpl.compoundKeyHash
                val rowLocals = composerImpl.currentCompositionLocalMap
                val materializedRow = r0.r.d(rowModifier, composerImpl)
                val constructor = Q0.k_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                f0.t_2.Z(Q0.k_2.f, composerImpl, rowPolicy)
                f0.t_2.Z(Q0.k_2.e, composerImpl, rowLocals)
                val setHash = Q0.k_2.g
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                    B2.c_2.v(rowHash, composerImpl, rowHash, setHash)
                }
                f0.t_2.Z(Q0.k_2.d, composerImpl, materializedRow)
                // Items in the row are spaced 8f apart.
                val spacing = J.j_2.g(8f)
                composerImpl.startReplaceGroup(-216817993)
                // The content lambda captures all three arguments, so it is rebuilt when
                // description's slot holds 256 or onEvent's slot holds 32. toolsGroup is checked
                // again here by instance.
                val itemsChanged = ((dirty and 0x380) == 256) or
                    (composerImpl.changedInstance(toolsGroup) or ((dirty and 0x70) == 32))
                var contentValue = composerImpl.rememberedValue()
                if (itemsChanged || contentValue === Composer.Empty) {
                    contentValue = m6.j_2(toolsGroup, onEvent, description)
                    composerImpl.updateRememberedValue(contentValue)
                }
                val visible = contentValue as Function1<*, *>
                composerImpl.endReplaceGroup()
                // 24576 (0x6000) marks the fifth argument, spacing, as static. The remembered
                // lambda passes as the content argument.
                Nd.i_2.e(null, null, null, false, spacing, null, null, false, visible, composerImpl, 24576, 239)
                composerImpl.endNode()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart lambda receives the original field flags as well as the three
                // arguments.
                scope.d = U5.u_2(toolsGroup, onEvent, description, field)
            }
        }

        @JvmStatic
        fun TransparentPatternButton(
            isTransparent: Modifier?,
            onSelected: Function0<*>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-2131693214)
            var modifier = isTransparent
            // Bit 0 of defaults means the caller left out the modifier. Its slot is then marked
            // static with 6, and Modifier is substituted only after the skip check.
            val modifierDefault = defaults and 1
            val dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            // onSelected's change bits are read from and written to mask 0x180.
            val fullDirty = if ((changed and 0x180) == 0) {
                dirty or (if (composerImpl.changedInstance(onSelected)) 256 else 128)
            } else {
                dirty
            }
            // 0x83 selects bit 0 and the low bits of the modifier slot and the 0x180 slot, and 130
            // means both unchanged and nothing forced.
            if ((fullDirty and 0x83) == 130 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier
                }
                val center = r0.b_2.q
                // The chain is built from the inside out: size 44f, then q with r0.b_2.u, then a
                // background in Color.m clipped by R.g_2.a(50), then l7.a_2.f with the same shape.
                // The outermost a_2.e receives onSelected.
                val buttonModifier = androidx.compose.foundation.a_2.e(
                    l7.a_2.f(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.q(
                                androidx.compose.foundation.layout.d_2.k(modifier, 44f), r0.b_2.u, false, 2
                            ),
                            Color.m,
                            R.g_2.a(50)
                        ),
                        R.g_2.a(50)
                    ),
                    null, onSelected, false, 7
                )
                val boxPolicy = J.p_2.e(center, false)
                val boxHash = composerImpl.compoundKeyHash
                val boxLocals = composerImpl.currentCompositionLocalMap
                val boxModifier = r0.r.d(buttonModifier, composerImpl)
                val constructor = Q0.k_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                f0.t_2.Z(Q0.k_2.f, composerImpl, boxPolicy)
                f0.t_2.Z(Q0.k_2.e, composerImpl, boxLocals)
                val setHash = Q0.k_2.g
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
                    B2.c_2.v(boxHash, composerImpl, boxHash, setHash)
                }
                f0.t_2.Z(Q0.k_2.d, composerImpl, boxModifier)
                // The icon is loaded by resource name with x4.g_2.D and sized by the shared fill
                // element inside the centred box.
                Nd.i_2.a(
                    x4.g_2.D("ic_transparent_pattern", composerImpl), null,
                    androidx.compose.foundation.layout.d_2.c, null, null, 0.0f, null, composerImpl, 432, 120
                )
                composerImpl.endNode()
            }
            // The restart lambda receives the modifier after any default was substituted, together
            // with the original defaults bits.
            val finalModifier = modifier
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = A5.g_2(finalModifier, onSelected, changed, defaults, 2)
            }
        }

        @JvmStatic
        fun checkElementIndex(points: Int, mergedArchitectureNode: Int) {
            // Valid element indices run from 0 to size - 1. Example: with size 3, index 3 throws
            // and index 2 passes.
            if (points < 0 || points >= mergedArchitectureNode) {
                throw IndexOutOfBoundsException("index: $points, size: $mergedArchitectureNode")
            }
        }

        @JvmStatic
        fun checkPositionIndex(points: Int, mergedArchitectureNode: Int) {
            // A position may equal the size, so the valid range is 0 to size. Example: with size
            // 3, index 3 passes and 4 throws.
            if (points < 0 || points > mergedArchitectureNode) {
                throw IndexOutOfBoundsException("index: $points, size: $mergedArchitectureNode")
            }
        }

        @JvmStatic
        fun checkRangeBounds(points: Int, second: Int, sheet: Int) {
            // The bounds are checked before the ordering. fromIndex -1 throws
            // IndexOutOfBoundsException even when it is above toIndex.
            if (points < 0 || second > sheet) {
                throw IndexOutOfBoundsException("fromIndex: $points, toIndex: $second, size: $sheet")
            }
            // Once the bounds pass, fromIndex 5 with toIndex 3 and size 10 throws
            // IllegalArgumentException. Equal indices give an empty range and are accepted.
            if (points > second) {
                throw IllegalArgumentException("fromIndex: $points > toIndex: $second")
            }
        }

        @JvmStatic
        fun g2.h_2.toProto(): k2.i_2 {
            val builder = k2.i_2.y()
            // Each supported element class maps to one type constant. Any other receiver throws
            // IllegalArgumentException with its canonical class name.
            val type = when (this) {
                is n2.g_2 -> k2.j_2.BOX
                is r2.a_2 -> k2.j_2.TEXT
                is g2.i_2 -> k2.j_2.IMAGE
                is i2.w0_2 -> k2.j_2.REMOTE_VIEWS_ROOT
                is i2.B_2 -> k2.j_2.SIZE_BOX
                else -> throw IllegalArgumentException(
                    "Unknown element type " + this.javaClass.canonicalName
                )
            }
            // builder.c() comes before every write to builder.k in this method, so keep that
            // pairing when adding fields.
            builder.c()
            k2.i_2.m(builder.k as k2.i_2, type)

            // The width becomes the fill kind when a modifier of type n2.k_2 is found under
            // i2.m0_2.G and the wrap kind otherwise, so only these two kinds are produced.
            val widthModifier = this.b().a(null, i2.m0_2.G) as n2.k_2?
            val wrap: s2.e_2 = s2.d_2.a
            val fill = s2.c_2.a
            val widthType = (if (widthModifier != null) fill else wrap).toDimensionType()
            builder.c()
            k2.i_2.n(builder.k as k2.i_2, widthType)

            // The height follows the same rule, using key i2.m0_2.H and type n2.h_2.
            val heightType = (if (this.b().a(null, i2.m0_2.H) as n2.h_2? != null) fill else wrap).toDimensionType()
            builder.c()
            k2.i_2.o(builder.k as k2.i_2, heightType)

            // This flag records whether any modifier exists under i2.m0_2.E.
            val hasAction = this.b().a(null, i2.m0_2.E) != null
            builder.c()
            k2.i_2.t(builder.k as k2.i_2, hasAction)

            // Nothing is written unless a modifier exists under i2.m0_2.F.
            if (this.b().a(null, i2.m0_2.F) != null) {
                builder.c()
                k2.i_2.s(builder.k as k2.i_2)
            }

            if (this is g2.i_2) {
                val scale = this.c
                // The scale codes map as 1 to FIT, 0 to CROP and 2 to FILL_BOUNDS. Any other code
                // throws IllegalStateException.
                val contentScale = if (n2.f_2.a(scale, 1)) {
                    k2.a_2.FIT
                } else if (n2.f_2.a(scale, 0)) {
                    k2.a_2.CROP
                } else if (n2.f_2.a(scale, 2)) {
                    k2.a_2.FILL_BOUNDS
                } else {
                    throw IllegalStateException("Unknown content scale " + n2.f_2.b(this.c))
                }
                builder.c()
                k2.i_2.r(builder.k as k2.i_2, contentScale)
                // imageFlag is the negation of a5.f_2.u for this image.
                val imageFlag = !a5.f_2.u(this)
                builder.c()
                k2.i_2.v(builder.k as k2.i_2, imageFlag)
                builder.c()
                k2.i_2.w(builder.k as k2.i_2)
            } else if (this is n2.g_2) {
                // Both alignment axes map codes 0, 1 and 2 to start, centre and end (top, centre
                // and bottom vertically). Any other code throws.
                val horizontal = this.e.a
                val horizontalAlignment = if (n2.a_2.b(horizontal, 0)) {
                    k2.c_2.START
                } else if (n2.a_2.b(horizontal, 1)) {
                    k2.c_2.CENTER_HORIZONTALLY
                } else if (n2.a_2.b(horizontal, 2)) {
                    k2.c_2.END
                } else {
                    throw IllegalStateException("unknown horizontal alignment " + n2.a_2.c(horizontal))
                }
                builder.c()
                k2.i_2.p(builder.k as k2.i_2, horizontalAlignment)

                val vertical = this.e.b
                val verticalAlignment = if (n2.b_2.b(vertical, 0)) {
                    k2.k_2.TOP
                } else if (n2.b_2.b(vertical, 1)) {
                    k2.k_2.CENTER_VERTICALLY
                } else if (n2.b_2.b(vertical, 2)) {
                    k2.k_2.BOTTOM
                } else {
                    throw IllegalStateException("unknown vertical alignment " + n2.b_2.c(vertical))
                }
                builder.c()
                k2.i_2.q(builder.k as k2.i_2, verticalAlignment)
            }

            // Containers convert their children recursively, so a deep tree uses stack depth in
            // proportion to its nesting. A child that is not a g2.h_2 fails the cast.
            if (this is g2.j_2) {
                val children = this.c
                // The initial capacity comes from Kb.o_2.c0(children, 10), and the children keep
                // their order.
                val childProtos = ArrayList<k2.i_2>(Kb.o_2.c0(children, 10))
                for (child in children) {
                    childProtos.add((child as g2.h_2).toProto())
                }
                builder.c()
                k2.i_2.u(builder.k as k2.i_2, childProtos)
            }

            return builder.a() as k2.i_2
        }

        @JvmStatic
        fun rc.h_2.debounce(test: Long): rc.h_2 {
            // A negative timeout is rejected with IllegalArgumentException.
            if (test < 0L) {
                throw IllegalArgumentException("Debounce timeout should not be negative")
            }
            // A timeout of 0 returns the receiver itself, without wrapping.
            if (test == 0L) {
                return this
            }
            // Positive timeouts go through rc.m_2 and rc.s_2, and the result is wrapped once more
            // by U1.s_2 with 5.
            val timeout = rc.m_2(test)
            val debounced = rc.s_2(timeout, this, null)
            return U1.s_2(5, debounced)
        }

        @JvmStatic
        fun j4.r.toRecord(): j4.k_2 {
            // Only fields a and t are copied into the new record.
            return j4.k_2(this.a, this.t)
        }

        @JvmStatic
        fun pb.D_2.buildAuthority(): String {
            val result = StringBuilder()
            val userInfo = StringBuilder()
            // Both values are read from their holders' value on each call and may be null.
            val user = this.i.value as String?
            val password = this.j.value as String?
            if (user != null) {
                userInfo.append(user)
                if (password != null) {
                    userInfo.append(':')
                    userInfo.append(password)
                }
                userInfo.append("@")
            }
            val withUserInfo = result.append(userInfo.toString())
            var host = this.a
            val port = this.b
            // A port is appended only when it is non-zero and differs from protocol.b. If
            // protocol.b were 443, port 8080 would give host:8080, while ports 443 and 0 leave the
            // host alone.
            if (port != 0) {
                val protocol = this.h
                if (port != protocol.b) {
                    val hostBuilder = StringBuilder().append(host).append(':')
                    val explicitPort: Int? = if (port == 0) null else port
                    host = hostBuilder.append(explicitPort ?: protocol.b).toString()
                }
            }
            // The result is the user part, which may be empty, followed by the host with or
            // without a port.
            return withUserInfo.append(host).toString()
        }

        @JvmStatic
        fun getNoBackupFilesDirectory(
            context: Context
        ): File = context.noBackupFilesDir

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun makeParentActivityIntent(
            context: Context,
            activityName: ComponentName
        ): Intent? {
            // A NameNotFoundException from either lookup reaches the caller. A missing parent name
            // returns null.
            val parentActivityName = getParentActivityName(context, activityName)
            if (parentActivityName == null) {
                return null
            }

            // The parent is assumed to be in the same package as the child activity.
            val parentActivity =
                ComponentName(
                    /* package = */ activityName.packageName,
                    /* class   = */ parentActivityName
                )

            // A parent that has no parent of its own gets a main-activity intent (ACTION_MAIN with
            // CATEGORY_LAUNCHER). Otherwise the intent only names the component.
            return if (getParentActivityName(context, parentActivity) == null) {
                Intent.makeMainActivity(parentActivity)
            } else {
                Intent().setComponent(parentActivity)
            }
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityName(context: Context, componentName: ComponentName): String? {
            // The lookup flags differ below and from API 29. Both values are passed as given.
            val activityInfo: ActivityInfo = context.packageManager.getActivityInfo(
                componentName,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 269222528 else 787072
            )

            val parentActivity = activityInfo.parentActivityName
            // The manifest's parentActivityName takes precedence over the meta-data.
            if (parentActivity != null) return parentActivity

            // Fall back to the `android.support.PARENT_ACTIVITY` meta-data entry
            val meta: BaseBundle = activityInfo.metaData ?: return null
            val metaParentActivity = meta.getString("android.support.PARENT_ACTIVITY") ?: return null
            // A name beginning with '.' is relative and is prefixed with the app's package name.
            // For example, ".Settings" becomes the package name followed by ".Settings".
            return if (metaParentActivity[0] == '.') {
                context.packageName + metaParentActivity
            } else {
                metaParentActivity
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleUncaughtException(
            context: Pb.h_2,
            exception: Throwable
        ) {
            // let every registered handler see the exception
            for (handler in tc.d_2.a as List<oc.z_2>) {
                try {
                    // Each handler in tc.d_2.a is called in list order, and a throwing handler
                    // does not stop the rest.
                    handler.w(context, exception)
                } catch (e: Throwable) {
                    // a failing handler is reported through the thread's handler
                    val toReport = if (exception === e) {
                        exception
                    } else {
                        RuntimeException(
                            "Exception while trying to handle coroutine exception",
                            e
                        ).also { b7.a_2.p(it, exception) }
                    }
                    val currentThread = Thread.currentThread()
                    // The thread's handler is used; when none is set, Java returns the thread
                    // group, so this call has a target.
                    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, toReport)
                }
            }
            try {
                // Any failure from b7.a_2.p with tc.e_2(context) is ignored, so the final report
                // below always runs.
                b7.a_2.p(exception, tc.e_2(context))
            } catch (ignored: Throwable) {
            }
            val currentThread = Thread.currentThread()
            // After all handlers, the original exception also goes to the current thread's
            // uncaught-exception handler.
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
        }

        /** UTF-8 continuation bytes lie in -128..-65; every other byte starts a character. */
        @JvmStatic
        fun isUtf8NonContinuation(byte: Byte): Boolean = byte > -65

        // Each of the three fields a, b and c is combined with f by its own helper, and the
        // results build a new y0.Y.
        @JvmStatic
        fun lerp(
            positions: y0.Y,
            colors: y0.Y,
            f: Float
        ): y0.Y =
            y0.Y(
                y0.U_2.z(positions.a, colors.a, f),
                l.o_2.j(positions.b, colors.b, f),
                mb.f_2.v(positions.c, colors.c, f)
            )

        // This uses the same helper as field c in lerp.
        @JvmStatic
        fun lerpFloat(
            rightPhase: Float,
            clonePhase: Float,
            selectedColor: Float
        ): Float = mb.f_2.v(rightPhase, clonePhase, selectedColor)

        @JvmStatic
        suspend fun tryRead(
            resId: app.ui.compose2.E_2,
            map: app.ui.compose2.A_2,
            percent: kd.s_2
        ): Any? {
            // percent is used only in the first lookup, and the second resolves that result
            // against map.
            val resourceItem = kd.w_2.a(resId, percent)
            val resItem = app.ui.compose2.P_2.a(resourceItem, map)
            // A result that is not an app.ui.compose2.G_2 throws ClassCastException.
            return (resItem as app.ui.compose2.G_2).a
        }

        @JvmStatic
        fun createEnumDescriptor(value: D.L0_2): m1.b_2? {
            val enabled = m1.b_2.b
            var descriptor: m1.b_2? = null
            // When m1.b_2.b is false, the method returns null before value is read.
            if (!enabled) {
                return null
            }

            // A null value from value.a.o() also gives null. A non-null value always produces a
            // descriptor unless one of the calls in between throws.
            val state = value.a.o()
            if (state != null) {
                val enumConstants = state.javaClass.enumConstants
                if (enumConstants != null) {
                    Kb.k_2.y0(enumConstants)
                } else {
                    Nd.i_2.Q(state)
                }
                if (value.c == null) {
                    kotlin.jvm.internal.A_2.a(state.javaClass).g()
                }
                descriptor = m1.b_2(value)
            }
            return descriptor
        }
    }
}
