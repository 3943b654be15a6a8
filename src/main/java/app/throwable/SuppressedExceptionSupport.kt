/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the companion is
 * initialized, and exposes it as addSuppressedMethod. The field stays null when no such public
 * method exists, so callers must check it before invoking.
 */
package app.throwable

import java.lang.reflect.Method

abstract class SuppressedExceptionSupport {
        companion object {
            @JvmField
            val addSuppressedMethod: Method?

            init {
                val methods = Throwable::class.java.methods
                var candidate: Method? = null
                for (method in methods) {
                    if (method.name == "addSuppressed") {
                        val parameterTypes = method.parameterTypes
                        // Only the overload with a single Throwable parameter is accepted.
                        if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                            candidate = method
                            break
                        }
                    }
                }
                addSuppressedMethod = candidate
                // getSuppressed is looked up, but the result is not kept
                methods.any { it.name == "getSuppressed" }
            }
        }
    }
