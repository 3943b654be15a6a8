/*
 * Routes one callback by kind: kind 0 maps an AssetFlowState onto the two Compose states, and any
 * other kind stores a picked color. For kind 0 the primary state is set true on Idle and false on
 * success or error, and the secondary state holds progress. For colors, primary gets the hex code
 * and secondary gets the color.
 */
package app.components

import androidx.compose.runtime.MutableState
import app.asset.flow.AssetFlowState
import app.asset.flow.ErrorState
import app.asset.flow.Idle
import app.asset.flow.OnStickerDownloaded
import app.asset.flow.Progress
import app.asset.flow.SuccessState
import com.github.skydoves.colorpicker.compose.ColorEnvelope

/**
 * Applies an asset flow state (kind 0) or a picked color (other kinds) to the
 * given states and forwards the result.
 */
class StateUpdateHandler(private val kind: Int, private val primaryState: MutableState<Any?>, private val secondaryState: MutableState<Any?>, private val onResult: (Any?) -> Unit) : (Any?) -> Unit {

    override fun invoke(arg1: Any?) {
        when(kind) {
            0-> {
                // The cast throws ClassCastException if kind 0 receives anything other than an
                // AssetFlowState.
                val state = arg1 as AssetFlowState
                when {
                    // Progress update
                    state is Progress -> secondaryState.value = state.progress
                    // Success state
                    state is SuccessState -> {
                        // The download result is forwarded before the primary flag is cleared, so
                        // the callback runs while the flag is unchanged.
                        onResult(
                            OnStickerDownloaded(
                                state.filePath, state.downloadedFileType
                            )
                        )
                        primaryState.value = false
                    }
                    // Error state
                    state is ErrorState -> primaryState.value = false
                    // Idle state
                    state == Idle -> primaryState.value = true
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            else -> {
                val envelope = arg1 as ColorEnvelope
                primaryState.value = envelope.hexCode
                secondaryState.value = envelope.color
                // This forwards the color just stored in the secondary state, not the hex string.
                onResult(secondaryState.value)
            }
        }

    }
}
