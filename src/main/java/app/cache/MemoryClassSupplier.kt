/*
 * Computes a byte budget as a fraction of the app's heap limit in megabytes. It uses the
 * large-heap limit when the application has FLAG_LARGE_HEAP set.
 */
package app.cache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_LARGE_HEAP

private const val MEGABYTE = 1024 * 1024

internal class MemoryClassSupplier(

    private val fraction: Double,

    private val context: Context) : () -> Long {

    override fun invoke(): Long {
        // If the lookup throws, it falls back to a 256 MB class.
        val memoryClass =

            try {
                val manager =
                    context.getSystemService(ActivityManager::class.java)

                if (context.applicationInfo.flags
                    and FLAG_LARGE_HEAP != 0)

                    manager.largeMemoryClass
                else manager.memoryClass
            }
            catch (e: Exception) { 256 }

        // For example, fraction 0.25 with a 256 MB class gives 0.25 × 268435456 = 67108864 bytes.
        return (fraction *
                (memoryClass * MEGABYTE.toLong())).toLong()
    }
}
