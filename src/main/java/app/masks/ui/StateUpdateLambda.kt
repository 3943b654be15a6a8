/*
 * Updates one shared MutableState from a single callback whose branch is chosen by the
 * constructor's index. Indexes 0 and 2 store the upper 32 bits of T() as an Int, 1 and 4 store a
 * value rebuilt from the argument, 3 stores true, and every other index maps a UiState to a
 * Boolean. Each branch writes only to the state passed in and returns Unit.
 */
package app.masks.ui

import app.asset.flow.ErrorState
import app.asset.flow.IdleState
import app.asset.flow.LoadingState
import app.asset.flow.SuccessState
import app.asset.flow.UiState
import androidx.compose.runtime.MutableState

class StateUpdateLambda(
    val state: MutableState<Any?>,
    val index: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                val coordinates = value as O0.q_2
                // the width is packed into the upper 32 bits of the size
                val width = (coordinates.T() shr 32).toInt()
                state.setValue(width)
                Unit
            }
            1 -> {
                // Reads the packed field a and stores a new q1.h_2 built from it, not the object
                // that was received.
                val packed = (value as q1.h_2).a
                state.setValue(q1.h_2(packed))
                Unit
            }
            2 -> {
                val coordinates = value as O0.q_2
                // This uses the same unpacking as index 0: a packed value of 0x0000006400000032
                // shifted right by 32 gives 100.
                val width = (coordinates.T() shr 32).toInt()
                state.setValue(width)
                Unit
            }
            3 -> {
                value as x0.b_2
                state.setValue(true)
                Unit
            }
            4 -> {
                val size = value as x0.e_2
                // The two parts taken from size.a are packed again by mb.f_2.c and then wrapped in
                // a new x0.e_2.
                val packed = mb.f_2.c(x0.e_2.e(size.a), x0.e_2.b(size.a))
                state.setValue(x0.e_2(packed))
                Unit
            }
            else -> {
                val uiState = value as UiState
                // SuccessState and ErrorState store false and IdleState stores true. LoadingState
                // leaves the state unchanged, and any other UiState throws
                // NoWhenBranchMatchedException.
                if (uiState is SuccessState) {
                    state.setValue(false)
                } else if (uiState is ErrorState) {
                    // The error message is only printed to standard output before false is stored.
                    val message = "Error: ${uiState.errorMessage}"
                    println(message)
                    state.setValue(false)
                } else if (uiState == IdleState) {
                    state.setValue(true)
                } else if (uiState !is LoadingState) {
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
        }
    }
}
