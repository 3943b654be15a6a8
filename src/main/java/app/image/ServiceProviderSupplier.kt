/*
 * Works as a no-argument factory keyed by the kind set at construction, and keeps no state between
 * calls. Branches build Coil disk caches, mutable Compose states, entity serializers and empty
 * lists, while kinds 23 and 24 only throw.
 */
package app.image

import coil3.disk.DiskCache
import com.elvibex.entities.ActionValueType
import com.elvibex.entities.BgType
import com.elvibex.entities.Layer
import com.elvibex.entities.LayerType
import com.elvibex.entities.PresetType
import com.elvibex.entities.PresetTypeEnum
import com.elvibex.entities.ShortcutType
import com.elvibex.entities.ShortcutTypeEnum
import com.elvibex.entities.Target
import com.elvibex.entities.ValueType
import java.util.ArrayList
import java.util.Arrays
import java.util.ServiceConfigurationError
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class ServiceProviderSupplier(
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // This differs from kind 22 in the name given to field a, image_cache against
            // coil3_disk_cache, and in setting c to 0.02.
            0 -> {
                val builder = DiskCache.Builder()
                builder.a = id.p_2.k.e("image_cache")
                builder.c = 0.02
                builder.a()
            }
            1 -> {
                // Any failure while building the array is rethrown as ServiceConfigurationError
                // with the cause kept, and kind 2 does the same for its own array.
                val iterator = try {
                    Arrays.asList(A4.d_2()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                cc.a_2.L0(hc.m_2.Y(hc.m_2.S(iterator)))
            }
            2 -> {
                val iterator = try {
                    Arrays.asList(E4.a_2()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                cc.a_2.L0(hc.m_2.Y(hc.m_2.S(iterator)))
            }
            // Each call makes a new state, and structural equality means writing an equal value
            // does not count as a change.
            3 -> mutableStateOf(false, structuralEqualityPolicy())
            4 -> mutableStateOf(0, structuralEqualityPolicy())
            5 -> ub.h_2()
            6 -> {
                val config = Vc.q_2()
                Vc.r(config)
            }
            // Kinds 7 to 16 each return the matching entity type's serializer.
            7 -> ActionValueType.createSerializer()
            8 -> BgType.createSerializer()
            9 -> Layer.createSerializer()
            10 -> LayerType.createSerializer()
            11 -> PresetType.createSerializer()
            12 -> PresetTypeEnum.createSerializer()
            13 -> ShortcutType.createSerializer()
            14 -> ShortcutTypeEnum.createSerializer()
            15 -> Target.createSerializer()
            16 -> ValueType.createSerializer()
            17 -> Unit
            18 -> {
                val logger = hb.i_2()
                // If android.util.Log cannot be loaded, invoke returns the plain wrapped logger at
                // once; otherwise the Log class is used only when the check on the next line
                // yields an Nd.c_2.
                val logClass = try {
                    Class.forName("android.util.Log")
                } catch (e: ClassNotFoundException) {
                    return hb.s_2(logger)
                }
                if (Ld.d_2.b().a() !is Nd.c_2) hb.s_2(logger) else hb.s_2(hb.f_2(logClass, logger))
            }
            19 -> o4.a_2.a
            // Kinds 20 and 21 return a fresh empty list on each call, so callers never share one.
            20 -> ArrayList<Any?>()
            21 -> ArrayList<Any?>()
            22 -> {
                val builder = DiskCache.Builder()
                builder.a = id.p_2.k.e("coil3_disk_cache")
                builder.a()
            }
            23 -> throw td.a_2()
            24 -> throw td.a_2()
            25 -> x4.c_2.a
            else -> {
                // Any kind outside 0 to 25 builds the client here, and the !! throws if the lookup
                // on field m returns null.
                val engineFactory = Wa.g_2.a
                val config = Wa.e_2()
                val engine = engineFactory.a(config.d)
                val client = Wa.d_2(engine, config)
                val job = client.m.m(oc.y_2.k)!!
                (job as oc.j0_2).r(G6.o_2(3, engine))
                A4.c_2(client)
            }
        }
    }
}
