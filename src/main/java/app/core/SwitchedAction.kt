/*
 * Packs a kind code and up to four arguments into a no-argument callback, and invoke casts the
 * stored arguments back to whatever types the chosen branch expects. Kind 0 updates an animation
 * state only when its bounds change. Kind 1 passes coroutine work to oc.E_2.v, choosing the work
 * from a state's current value. Kind 3 maps a trampoline type name to an Activity call. Any other
 * kind forwards to u1.q_2.e. The second constructor stores its middle two arguments swapped, so
 * callers that pass a kind must order them to match.
 */
package app.core

import a0.K1_2
import a0.L1_2
import a0.k1_2

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.ui.unit.LayoutDirection

/**
 * Callback shared by several call sites; [kind] selects which behaviour [invoke] runs.
 */
@Suppress("UNCHECKED_CAST")
class SwitchedAction : Function0<Unit> {
    val kind: Int
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val fourthArg: Any?

    constructor(arg1: Number?, arg2: M_2?, arg3: Number?, arg4: L_2?) {
        // The primary constructor always selects the animation branch of invoke.
        this.kind = 0
        this.firstArg = arg1
        this.secondArg = arg2
        this.thirdArg = arg3
        this.fourthArg = arg4
    }

    /**
     * Unlike the primary constructor, arg2 goes to thirdArg and arg3 to secondArg. For example,
     * kind 3 expects the Activity as arg2 and the Intent as arg3.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, kind: Int) {
        this.kind = kind
        this.firstArg = arg1
        this.thirdArg = arg2
        this.secondArg = arg3
        this.fourthArg = arg4
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val state = secondArg as M_2
                val initial = firstArg as Number
                val target = thirdArg as Number
                // Only a change to either bound resets the state, so a repeated call with the same
                // numbers does nothing. The comparison uses Number equality, so boxed values of
                // different numeric types count as different.
                if (initial != state.j || target != state.k) {
                    state.j = initial
                    state.k = target
                    val spec = fourthArg as L_2
                    // The spec is stored in n before o is rebuilt from that same spec, so both
                    // fields hold the same L_2.
                    state.n = spec
                    state.o = B0_2(spec, state.l, initial, target, null)
                    state.s.b.setValue(true)
                    state.p = false
                    state.q = true
                }
            }

            1 -> {
                val state = firstArg as K1_2
                val scope = thirdArg as tc.c_2
                // The two-call path runs only when the state is Expanded and the map from d().a
                // has a PartiallyExpanded key. That path returns without touching fourthArg.
                if (state.c() == L1_2.Expanded) {
                    if ((state.c.d().a as Map<*, *>).containsKey(L1_2.PartiallyExpanded)) {
                        oc.E_2.v(scope, null, null, a0.Q0_2(secondArg as e_2, null), 3)
                        oc.E_2.v(scope, null, null, a0.R0_2(state, null), 3)
                        return
                    }
                }
                // In every other case, S0 goes to oc.E_2.v and the result's r receives fourthArg
                // wrapped in G.D_2. This is the only branch that uses that Function0.
                oc.E_2.v(scope, null, null, a0.S0(state, null), 3).r(G.D_2(2, fourthArg as Function0<*>))
            }

            2 -> {
                (firstArg as a0.P0_2).d(
                    thirdArg as Function0<Unit>,
                    secondArg as k1_2,
                    fourthArg as LayoutDirection
                )
            }

            3 -> {
                // A null name throws before matching, and an unknown name throws
                // IllegalArgumentException, so only the five listed names reach the dispatch.
                val str = firstArg as String? ?: throw NullPointerException("Name is null")
                // ordinal + 1 of the trampoline type
                val type = when (str) {
                    "ACTIVITY" -> 1
                    "BROADCAST" -> 2
                    "SERVICE" -> 3
                    "FOREGROUND_SERVICE" -> 4
                    "CALLBACK" -> 5
                    else -> throw IllegalArgumentException("No enum constant androidx.glance.appwidget.action.ActionTrampolineType.".plus(str))
                }
                val intent = secondArg as Intent
                val activity = thirdArg as Activity
                // The branches run 0 to 4 while type runs 1 to 5, so the match is on l_2.c(type),
                // not on type itself. Any other result performs no action.
                when (l_2.c(type)) {
                    // Only the activity start passes fourthArg, which is a possibly null Bundle.
                    0 -> activity.startActivity(intent, fourthArg as Bundle?)
                    1 -> activity.sendBroadcast(intent)
                    2 -> activity.startService(intent)
                    // On API 26 and above, this case goes through j2.d_2.a.a. Older releases use a
                    // plain startService.
                    3 -> if (Build.VERSION.SDK_INT >= 26) {
                        j2.d_2.a.a(activity, intent)
                    } else {
                        activity.startService(intent)
                    }

                    4 -> activity.sendBroadcast(intent)
                }
            }

            else -> (firstArg as u1.q_2).e(thirdArg as Function0<Unit>, secondArg as u1.p_2, fourthArg as LayoutDirection)
        }
    }
}
