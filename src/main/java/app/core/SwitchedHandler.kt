/*
 * Packs a kind code and two arguments into a one-argument callback. invoke casts them back for the
 * chosen branch and treats arg as the value, event or scope the caller supplies. Most branches end
 * in Unit, while kinds 0, 12, 13, 18, 24 and 28 return their own result. Some branches chain into
 * others: kind 24 builds a kind 23 handler, and kind 13 wraps an N_2 of kind 10. Any kind outside
 * 0 to 28 runs the once-only AtomicBoolean branch.
 */
package app.core

import G.p1_2

import a0.K1_2
import a0.b2_2
import a0.b3
import a0.c2_2
import a0.j1_2

import android.view.Choreographer
import android.view.MotionEvent

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Callback shared by several call sites; [kind] selects which behaviour [invoke] runs.
 */
@Suppress("UNCHECKED_CAST")
class SwitchedHandler(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Hands the state to flow.a.c and marks flow.b true, then returns a B5.j_2 built from
            // both instead of Unit.
            0 -> {
                val flow = firstArg as S_2
                val animationState = secondArg as M_2
                flow.a.c(animationState)
                flow.b.setValue(true)

                return B5.j_2(1, flow, animationState)
            }

            1 -> {
                // Both draw branches call drawScope.a() first and pass 60 as the last argument of
                // DrawScope.g0. Kind 1 passes the a field of a y0.M_2, while kind 2 passes the
                // y0.k_2 itself.
                val drawScope = arg as Q0.I_2
                drawScope.a()
                DrawScope.g0(drawScope, (firstArg as y0.M_2).a, secondArg as y0.r, 0.0f, null, 60)
            }

            2 -> {
                val drawScope = arg as Q0.I_2
                drawScope.a()
                DrawScope.g0(drawScope, firstArg as y0.k_2, secondArg as y0.r, 0.0f, null, 60)
            }

            3 -> {
                val handle = secondArg as I.k_2
                (firstArg as I.l_2).b(handle)
            }

            4 -> (firstArg as G.b_2).a.n(secondArg as G.i_2)

            5 -> {
                // The change is added to the tracker before the velocity is read. tracker.c() is
                // called only after that read.
                val change = arg as K0.r
                val tracker = firstArg as L0.c_2
                dd.d_2.o(tracker, change)
                val node = secondArg as G.U_2
                val maxVelocity = (Q0.g_2.e(node, R0.t0_2.q) as R0.g1_2).a()
                // The same maxVelocity is given for both components.
                val velocity = tracker.b(app.support2.C_2.i(maxVelocity, maxVelocity))
                tracker.c()
                val channel = node.C
                // Nothing is sent when node.C is null. Otherwise each NaN component is replaced by
                // 0 before wrapping in G.v_2, so (NaN, 120) becomes (0, 120).
                if (channel != null) {
                    val clamped = app.support2.C_2.i(
                        if (q1.p_2.d(velocity).isNaN()) 0.0f else q1.p_2.d(velocity),
                        if (!q1.p_2.e(velocity).isNaN()) q1.p_2.e(velocity) else 0.0f
                    )
                    channel.v(G.v_2(clamped))
                }
            }

            6 -> {
                val delta = (arg as G.t_2).a
                val node = secondArg as G.a0_2
                // node.L picks -1 or 1 as the factor given to x0.b_2.j with the delta. node.H then
                // picks component f for Vertical, or e for any other value.
                val adjusted = if (node.L) x0.b_2.j(-1.0f, delta) else x0.b_2.j(1.0f, delta)
                val axisDelta = if (node.H == G.f0_2.Vertical) x0.b_2.f(adjusted) else x0.b_2.e(adjusted)
                val dragScope = firstArg as b2_2

                // A value of 0 sends the axis delta to a c2_2. Any other value applies it to an
                // anchored state, whose e result becomes target.j while target.k is reset to 0.
                when (dragScope.a) {
                    0 -> (dragScope.b as c2_2).a(axisDelta)
                    else -> {
                        val anchoredState = dragScope.b as b0.t_2
                        val scopeImpl = anchoredState.n
                        val newOffset = anchoredState.e(axisDelta)
                        val target = scopeImpl.a
                        target.j.l(newOffset)
                        target.k.l(0.0f)
                    }
                }
            }

            7 -> {
                val delta = (arg as G.t_2).a
                // Horizontal orientation passes 1 to x0.b_2.a, and any other orientation passes 2.
                val scrollDelta = if ((secondArg as G.M0_2).d == G.f0_2.Horizontal) {
                    x0.b_2.a(0.0f, 1, delta)
                } else {
                    x0.b_2.a(0.0f, 2, delta)
                }
                val logic = (firstArg as G.J0_2).a
                // g is set before either path runs, so overscroll.e and G.M0_2.a both see the
                // value 1.
                logic.g = 1
                val overscroll = logic.b
                // The overscroll path is taken only when an overscroll object exists and logic.a
                // reports d() or a(). Otherwise the delta goes to G.M0_2.a with logic.h.
                if (overscroll != null && (logic.a.d() || logic.a.a())) {
                    overscroll.e(scrollDelta, logic.g, logic.j)
                } else {
                    G.M0_2.a(logic, logic.h, scrollDelta, 1)
                }
            }

            8 -> {
                (arg as Number).toLong()
                val flow = firstArg as p1_2
                // The pending float is read and e is zeroed before the callback runs, so anything
                // added to e during the callback is kept for the next call.
                val pending = flow.e
                flow.e = 0.0f
                (secondArg as Function1<Float, Any?>).invoke(pending)
            }

            9 -> {
                val builder = arg as H3.N_2
                val popUp = builder.a
                // f and g of builder.a are reset on every call, but the rest of the branch runs
                // only for an H3.F_2 destination.
                popUp.f = 0
                popUp.g = 0
                val destination = firstArg as H3.C_2
                if (destination is H3.F_2) {
                    val controller = secondArg as H3.J_2
                    var inHierarchy = false
                    // Stops at the first element equal to controller.g()?.k. When g() returns
                    // null, no element matches.
                    for (candidate in j4.g_2.M(destination)) {
                        if (candidate as H3.C_2 == controller.g()?.k) {
                            inHierarchy = true
                            break
                        }
                    }
                    // Only when no element matched does the builder get startId in d, plus the e
                    // from an H3.W_2 that H3.o_2.n has filled.
                    if (!inHierarchy) {
                        val startId = p8.A0_2.B(controller.i()).o
                        val popUpToBuilder = H3.o_2.n
                        builder.d = startId
                        val transform = H3.W_2()
                        popUpToBuilder.invoke(transform)
                        builder.e = transform.a
                    }
                }
            }

            10 -> {
                val motionEvent = arg as MotionEvent
                val filter = secondArg as K0.w_2
                // Action 0 (ACTION_DOWN) asks the filter and stores 2 in E3.G_2.j for true or 3
                // for false. Every other action is simply forwarded.
                when (motionEvent.actionMasked) {
                    0 -> {
                        val maybeInterceptBegin = filter.a
                            ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                        val bool = maybeInterceptBegin.invoke(motionEvent) as Boolean
                        (firstArg as E3.G_2).j = if (bool) 2 else 3
                    }

                    else -> {
                        val safeOnTouchEvent = filter.a
                            ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                        safeOnTouchEvent.invoke(motionEvent)
                    }
                }
            }

            11 -> {
                val scope = arg as O0.V_2
                val nodesToDraw = firstArg as ArrayList<*>
                val layout = secondArg as N.l_2

                for (i in 0 until nodesToDraw.size) {
                    val node = nodesToDraw[i] as N.s_2
                    // Each node must already have its n set, meaning it is not -1, before any of
                    // its children are placed.
                    if (node.n == -1) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val children = node.c
                    for (j in 0 until children.size) {
                        val child = children[j] as O0.W_2
                        val offset = node.o - if (node.d) child.k else child.j
                        val maxDrawingOffset1 = node.p
                        var maxDrawingOffset2 = node.r
                        val itemKey = node.b
                        // A non-null result marks an animated child. The animated value is added
                        // through q1.i_2.d, and pinnedItem.b() is called when node.k puts both the
                        // old and new positions at or before offset, or both at or beyond p.
                        val pinnedItem = node.j.a(j, itemKey)
                        var lazyLayoutItemAnimator: B0.d_2?
                        if (pinnedItem == null) {
                            lazyLayoutItemAnimator = null
                        } else {
                            val value = pinnedItem.q.getValue() as q1.i_2
                            val newAnimValue: Long = q1.i_2.d(maxDrawingOffset2, value.a)
                            if ((node.k(maxDrawingOffset2) <= offset && node.k(newAnimValue) <= offset)
                                || (node.k(maxDrawingOffset2) >= maxDrawingOffset1 && node.k(newAnimValue) >= maxDrawingOffset1)
                            ) {
                                pinnedItem.b()
                            }
                            lazyLayoutItemAnimator = pinnedItem.n
                            maxDrawingOffset2 = newAnimValue
                        }
                        // Rewrites one packed half as node.n minus that coordinate minus the
                        // child's k or j. For example, with node.d set, n=500, low half 100 and
                        // k=40, the low half becomes 360 and the high half is unchanged.
                        if (layout.l) {
                            maxDrawingOffset2 =
                                kc.d_2.b(
                                    (if (node.d) (maxDrawingOffset2 shr 32).toInt() else node.n - (maxDrawingOffset2 shr 32).toInt() - if (node.d) child.k else child.j),
                                    if (node.d) node.n - (maxDrawingOffset2 and 0xffffffffL).toInt() - (if (node.d) child.k else child.j) else (maxDrawingOffset2 and 0xffffffffL).toInt()
                                )
                        }
                        // The final position includes layout.i and is recorded in pinnedItem.m
                        // before the child is placed.
                        val position = q1.i_2.d(maxDrawingOffset2, layout.i)
                        if (pinnedItem != null) {
                            pinnedItem.m = position
                        }
                        // Children with an animator are placed through V_2.i with that animator,
                        // and all other children through V_2.h.
                        if (lazyLayoutItemAnimator != null) {
                            O0.V_2.i(scope, child, position, lazyLayoutItemAnimator)
                        } else {
                            O0.V_2.h(scope, child, position)
                        }
                    }
                }

                layout.a.s.getValue()
            }

            12 -> {
                // An index outside secondArg throws IndexOutOfBoundsException. The B6.c_2 result
                // is returned instead of Unit.
                val index = (arg as Number).toInt()
                val item = (secondArg as List<*>)[index]
                return (firstArg as B6.c_2).invoke(item)
            }

            13 -> {
                val owner = secondArg as R0.c0_2
                // Returns an R0.F0_2 that holds firstArg and a kind 10 N_2 around owner.
                val handler = N_2(10, owner)
                return R0.F0_2(firstArg as U.z_2, handler)
            }

            14 -> with(firstArg as R0.F0_2) {
                // Under lock c, e is set true and every still-reachable container holding a handle
                // gets it back through a, with b cleared. Collected references are skipped, and
                // d.h() runs last.
                synchronized(this.c) {
                    this.e = true
                    val list = this.d
                    val size = list.l
                    // The guard is needed because the do-while runs its body once before testing,
                    // which would fail on an empty list.
                    if (size > 0) {
                        val content = list.j
                        var i = 0
                        do {
                            val pinnable = content[i] as WeakReference<*>
                            val pinnableContainer = pinnable.get() as f1.q_2?
                            if (pinnableContainer != null) {
                                val previousPinHandle = pinnableContainer.b
                                if (previousPinHandle != null) {
                                    pinnableContainer.a(previousPinHandle)
                                    pinnableContainer.b = null
                                }
                            }
                        } while (++i < size)
                    }
                    this.d.h()
                }
                // The invalidation runs only after the lock is released.
                val invalidation = secondArg as R0.c0_2
                invalidation.k.a.g()
            }

            // Removing a callback that is not posted has no effect.
            15 -> ((firstArg as R0.j0_2).k as Choreographer).removeFrameCallback(secondArg as R0.i0_2)

            16 -> {
                val scope = arg as O0.V_2
                val measure = (secondArg as S.i0_2).b as Function0<*>
                // A null result from S.c0_2.l means nothing is placed. An entry with a null offset
                // provider is placed at 0L.
                val placements = S.c0_2.l(firstArg as List<*>, measure)
                if (placements != null) {
                    for (index in 0 until placements.size) {
                        val entry = placements[index] as Jb.l_2<*, *>
                        val nextItem = entry.j as O0.W_2
                        val offsetProvider = entry.k as Function0<*>?
                        O0.V_2.e(
                            scope,
                            nextItem,
                            if (offsetProvider != null) (offsetProvider.invoke() as q1.i_2).a else 0L
                        )
                    }
                }
            }

            17 -> {
                val scope = arg as O0.V_2
                // Either list may be null and is then skipped. Entries in the first list carry a
                // fixed q1.i_2, while those in the second carry a provider, with null meaning 0L.
                // The first list is placed first.
                val nodesToDraw2 = firstArg as ArrayList<*>?
                if (nodesToDraw2 != null) {
                    for (index in 0 until nodesToDraw2.size) {
                        val next = nodesToDraw2[index] as Jb.l_2<*, *>
                        O0.V_2.e(
                            scope,
                            next.j as O0.W_2,
                            (next.k as q1.i_2).a
                        )
                    }
                }
                val nodesToDraw = secondArg as ArrayList<*>?
                if (nodesToDraw != null) {
                    for (index in 0 until nodesToDraw.size) {
                        val next = nodesToDraw[index] as Jb.l_2<*, *>
                        val wrap = next.j as O0.W_2
                        val value = next.k as Function0<*>?
                        O0.V_2.e(
                            scope,
                            wrap,
                            if (value != null) (value.invoke() as q1.i_2).a else 0L
                        )
                    }
                }
            }

            18 -> {
                val match = arg as ic.j_2
                val start = firstArg as Ref.IntRef
                // start is written only on the first match, while end is overwritten every time.
                // Matches at 2..4 and 9..11 therefore leave 2 and 12. Every match returns an empty
                // string.
                if (start.element == -1) {
                    start.element = (match as ic.m_2).b().j
                }
                val end = (match as ic.m_2).b().k + 1
                (secondArg as Ref.IntRef).element = end
                return ""
            }

            19 -> {
                val change = arg as K0.r
                val position = change.c
                val adjustment = secondArg as M2.a_2
                val delegate = firstArg as P8.c_2
                val content = delegate.k as W.N_2
                var consumed = false
                // The change is consumed only when content.h() holds, the text is non-empty, and a
                // layout result with a non-null d() exists. delegate.X then receives the change
                // position.
                if (content.h() && content.j().a.j.length != 0) {
                    val layoutResult = content.d
                    if (layoutResult != null && layoutResult.d() != null) {
                        delegate.X(content.j(), position, false, adjustment)
                        consumed = true
                    }
                }
                if (consumed) {
                    change.a()
                }
            }

            20 -> {
                val value = (arg as Number).toFloat()
                val state = secondArg as K1_2
                // The float is carried inside a0.O_2 with the state and handed to oc.E_2.v on
                // firstArg's scope with flag 3.
                val action = a0.O_2(state, value, null)
                oc.E_2.v(firstArg as tc.c_2, null, null, action, 3)
            }

            21 -> {
                val scope = arg as y0.G_2
                val offset = (firstArg as K1_2).c.j.k()
                val layer = scope as y0.W_2
                val height = x0.e_2.b(layer.A)
                // Zero or NaN values skip every layer update, which also keeps the division below
                // defined. For example, an offset of -50 and a height of 200 give 0.75.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val progress = ((secondArg as e_2).e() as Number).toFloat()
                    layer.h(j1_2.d(scope, progress))
                    layer.i(j1_2.e(scope, progress))
                    layer.o(y0.U_2.l(0.5f, (offset + height) / height))
                }
            }

            22 -> {
                val semantics = arg as X0.j_2
                X0.r.n.a(semantics, 1.0f)
                X0.u_2.d(semantics, firstArg as String)
                val onClick = secondArg as Function0<*>
                // onClick is wrapped as a kind 1 a0.b1_2 and stored under X0.i_2.b, with a null
                // first argument to X0.a_2.
                val action = a0.b1_2(1, onClick)
                semantics.c(X0.i_2.b, X0.a_2(null, action))
            }

            23 -> {
                val drawScope = arg as DrawScope
                // The colour is read from the producer on each call, so a changed colour shows
                // without rebuilding the outline.
                val color = (secondArg as b3).a()
                y0.U_2.s(drawScope, firstArg as y0.P_2, color, 0, 60)
            }

            24 -> {
                val cacheScope = arg as v0.d_2
                val size = cacheScope.j.g()
                val layoutDirection = cacheScope.j.getLayoutDirection()
                // The outline is built here from the current size and layout direction, so the
                // kind 23 handler reuses it while reading the colour afresh.
                val outline = (firstArg as Shape).createOutline_Pq9zytI(size, layoutDirection, cacheScope)
                val colorProducer = secondArg as b3
                val draw = SwitchedHandler(23, outline, colorProducer)
                return cacheScope.a(f0.F_2(13, draw))
            }

            25 -> {
                // A b4.u_2 cause also stops firstArg with its j value. For any cause, including
                // null, secondArg is cancelled with false.
                val cause = arg as Throwable?
                if (cause is b4.u_2) {
                    (firstArg as a4.w_2).stop(cause.j)
                }
                (secondArg as c8.b_2).cancel(false)
            }

            26 -> {
                val waiters = firstArg as M3.m_2
                val lock = waiters.b
                val continuation = secondArg as oc.l_2
                // The removal happens under the waiters' own lock b, and removing a continuation
                // that is not present leaves the list unchanged.
                synchronized(lock) {
                    (waiters.c as ArrayList<Any?>).remove(continuation)
                }
            }

            27 -> {
                var throwable = arg as Throwable?
                val recomposer = firstArg as f0.B0_2
                val lock = recomposer.c
                var runnerJobCause = secondArg as Throwable?
                synchronized(lock) {
                    if (runnerJobCause != null) {
                        if (throwable != null) {
                            if (throwable is CancellationException) {
                                throwable = null
                            }
                            if (throwable != null) {
                                b7.a_2.p(runnerJobCause, throwable)
                            }
                        }
                    } else {
                        runnerJobCause = null
                    }
                    recomposer.e = runnerJobCause
                    recomposer.s.i(null, f0.v0_2.ShutDown)
                }
            }

            28 -> {
                val currentTextContext = arg as f1.j_2
                // " > " marks only the very same object as firstArg, compared by identity rather
                // than equality. Every other command gets three spaces, so the prefixes line up.
                val currentTextPosition =
                    if ((firstArg as f1.j_2?) === currentTextContext) {
                        " > "
                    } else {
                        "   "
                    }
                // Commit and composing commands show only the text length and cursor, never the
                // text. Four other types use their own toString, and unknown types fall back to
                // their class name.
                return currentTextPosition + when (currentTextContext) {
                    is f1.a_2 -> {
                        "CommitTextCommand(text.length=" + currentTextContext.a.j.length + ", newCursorPosition=" + currentTextContext.b + ')'
                    }

                    is f1.z_2 -> {
                        "SetComposingTextCommand(text.length=" + currentTextContext.a.j.length + ", newCursorPosition=" + currentTextContext.b + ')'
                    }

                    is f1.y_2 -> {
                        currentTextContext.toString()
                    }

                    is f1.h_2 -> {
                        currentTextContext.toString()
                    }

                    is f1.i_2 -> {
                        currentTextContext.toString()
                    }

                    is f1.A_2 -> {
                        currentTextContext.toString()
                    }

                    is f1.l_2 -> {
                        "FinishComposingTextCommand()"
                    }

                    is f1.g_2 -> {
                        "DeleteAllCommand()"
                    }

                    else -> {
                        "Unknown EditCommand: ".plus(
                            currentTextContext::class.simpleName ?: "{anonymous EditCommand}"
                        )
                    }
                }
            }

            else -> {
                // compareAndSet lets only the first call resume secondArg with Unit. Later or
                // concurrent calls do nothing.
                if ((firstArg as AtomicBoolean)
                        .compareAndSet(false, true)
                ) {
                    (secondArg as qc.j_2).v(Unit)
                }
                return Unit
            }
        }
        // Branches without their own return end here with Unit.
        return Unit
    }
}
