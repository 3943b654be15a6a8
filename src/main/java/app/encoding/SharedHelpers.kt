/*
 * Holds stateless helpers in one singleton: signed table-driven linear interpolation, conversion
 * of protocol lists to names and bytes, rebuilding of registered components, back-stack entry
 * creation, brush builders that split color stops into colors and positions, and path helpers.
 * encodeProtocols builds on protocolNames, and the overridden b delegates to createSpringConfig.
 */
package app.encoding

import H3.C_2
import H3.v_2
import Vc.s_2
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.google.firebase.components.ComponentRegistrar
import id.i_2
import id.z_2
import org.json.JSONObject
import y0.K_2
import y0.T_2
import y0.c0_2
import androidx.compose.ui.graphics.Color
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import androidx.navigation.NavBackStackEntry

object SharedHelpers : v2.b_2, j7.b_2, u8.e_2 {
    /**
     * Interpolates by magnitude, then reapplies the sign; inputs must be sorted ascending for
     * binarySearch and outputs must be at least as long. Example: inputs [1, 3], outputs [10, 30],
     * value -2 gives fraction 0.5 and result -20.
     */
    @JvmStatic
    fun interpolate(value: Float, inputs: FloatArray, outputs: FloatArray): Float {
        val absValue = abs(value)
        val signum = sign(value)
        val index = Arrays.binarySearch(inputs, absValue)
        var result = 0F
        if (index >= 0) {
            result = signum * outputs[index]
        } else {
            // A miss from binarySearch is -(insertion point) - 1, so i is the index of the first
            // input above absValue.
            val i = -(index + 1)
            if (i - 1 >= inputs.size - 1) {
                val lastIndex = inputs.size - 1
                // Past the end of the table: scale by the ratio of the last entry
                if (inputs[lastIndex] != 0f) {
                    // value keeps its own sign, so no signum is needed; with the table above, 5
                    // gives 30 / 3 * 5 = 50, and a zero last input leaves 0.
                    result = (outputs[lastIndex] / inputs[lastIndex]) * value
                }
            } else {
                val fraction: Float; val startOutput: Float; val startInput: Float; val endInput: Float; val endOutput: Float
                val lowerIndex = i - 1
                // Below the first input the segment starts at (0, 0): value 0.5 gives fraction 0.5
                // and result 5.
                if (lowerIndex == -1) {
                    endInput = inputs[0]
                    endOutput = outputs[0]
                    startInput = 0f
                    startOutput = 0f
                } else {
                    startInput = inputs[lowerIndex]
                    endInput = inputs[i]
                    startOutput = outputs[lowerIndex]
                    endOutput = outputs[i]
                }
                if (startInput == endInput) {
                    fraction = 0F
                } else {
                    fraction = (absValue - startInput) / (endInput - startInput)
                }
                result = signum * ((endOutput - startOutput) * max(0F, min(1F, fraction)) + startOutput)
            }
        }
        return result
    }

    override fun b(helpers: SharedHelpers, obj: JSONObject): u8.c_2 {
        return createSpringConfig(helpers);
    }
    override fun get(): Any {
        return W7.q_2(1, Executors.newSingleThreadExecutor())
    }
    /**
     * Keeps list order, skipping only entries equal to s_2.HTTP_1_0, and collects j from every
     * other entry.
     */
    @JvmStatic
    fun protocolNames(protocols: List<s_2>): ArrayList<String> {
        val result = ArrayList<String>()
        for (protocol in protocols) {
            if (protocol != s_2.HTTP_1_0) result.add(protocol.j)
        }
        return result
    }
    /**
     * Returns a new list in registrar order; entries whose a is null are added unchanged.
     */
    fun processComponents(registrar: ComponentRegistrar): MutableList<g8.b_2> {
        val result = ArrayList<g8.b_2>()
        for (entry in registrar.components) {
            var component = entry
            val name = component.a
            // Named components get a new factory built from their name
            if (name != null) {
                val factory = P8.d_2(1, name, component)
                component = g8.b_2(name, component.b, component.c, component.d, component.e, factory, component.g)
            }
            result.add(component)
        }
        return result
    }
    /**
     * Works on protocolNames' filtered list; for each name in order, b0 gets its length before f0
     * gets the name.
     */
    @JvmStatic
    fun encodeProtocols(protocols: List<s_2>): ByteArray {
        return i_2().apply {
            for (protocol in protocolNames(protocols)) {
                b0(protocol.length)
                f0(protocol)
            }
        }.let { it.k(it.k) }
    }
    /**
     * A fresh random UUID string is passed on each call, so identical arguments still give
     * distinct entries.
     */
    @JvmStatic
    fun getInterface(context: Context?, destination: C_2, input: Bundle?, hostLifecycleState: Lifecycle.State, provider: v_2?,): NavBackStackEntry {
        return NavBackStackEntry(
            context,
            destination,
            input,
            hostLifecycleState,
            provider,
            UUID.randomUUID().toString(),
            null,
        )
    }
    /**
     * The suffix test ignores case, so a path ending in .CLASS also returns false.
     */
    @JvmStatic
    fun isNotClassFile(path: z_2): Boolean {
        return !path.b().endsWith(".class", ignoreCase = true)
    }
    @JvmStatic
    val isDalvik: Boolean
        get() = "Dalvik" == System.getProperty("java.vm.name")

    /**
     * The first argument is the current time plus 3,600,000 ms, one hour ahead, so each call
     * yields a different value.
     */
    @JvmStatic
    fun createSpringConfig(helpers: SharedHelpers): u8.c_2 {
        return u8.c_2(
            System.currentTimeMillis() + 3600000,
            u8.b_2(8),
            u8.a_2(
                true,
                false,
                false,
            ),
            10.0,
            1.2,
            60,
        )
    }
    /**
     * Maps each stop to its color and its position as two index-aligned lists.
     */
    @JvmStatic
    fun createBrush(colorStops: Array<Pair<Float, Color>>, start: Long, end: Long): K_2 {
        return K_2(
            colorStops.map { it.second },
            colorStops.map { it.first },
            start,
            end,
            0,
        )
    }
    @JvmStatic
    fun createRadialGradient(colorStops: Array<Pair<Float, Color>>, mask: Int): T_2 {
        return T_2(colorStops.map { it.second }, colorStops.map { it.first },
            9205357640488583168L, Float.POSITIVE_INFINITY, 0)
    }
    @JvmStatic
    fun createTimedGradient(colorStops: Array<Pair<Float, Color>>, center: Long): c0_2 {
        return c0_2(center, colorStops.map { it.second },
            colorStops.map { it.first },)
    }
    /**
     * The base prefix is stripped before backslashes become slashes, so base and path must use
     * matching separators; a path not starting with base is kept whole.
     */
    @JvmStatic
    fun relativePath(path: z_2, base: z_2): z_2 {
        val prefix = base.j.p()
        return jd.g_2.o.e(path.j.p().removePrefix(prefix)
            .replace('\\', '/'))
    }

}
