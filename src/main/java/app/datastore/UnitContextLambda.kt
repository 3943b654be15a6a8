/*
 * Provides one shared single-argument function that ignores the Context it receives and returns an
 * empty list.
 */
package app.datastore

import android.content.Context
import kotlin.jvm.internal.Lambda

// Default migrations producer: supplies no migrations.
class UnitContextLambda(arity: Int) : Lambda<List<Any?>>(arity), (Context) -> List<Any?> {

    override fun invoke(it: Context): List<Any?> {
        return emptyList()
    }

    companion object {
        @JvmField
        val INSTANCE = UnitContextLambda(1)
    }
}
