/*
 * Runs one of five parameterless bodies chosen by kind. Kind 0 sends a CTA action callback, and
 * kind 1 returns holder.b or builds one from holder.a. Kind 2 maps lowercased and alternative
 * element names to their indices, kind 3 creates a list from an export source pair, and any other
 * kind extracts a URL path. Kind 0 falls through to return Unit; the other kinds return what they
 * build.
 */
package app.components

import app.asset.flow.OnActionClicked
import app.export.ExportSource
import app.lists.ListsKt
import app.masks.ui.SetupLambda

/**
 * Shared body of several parameterless lambdas, selected by [kind].
 */
class LazyDataLoader(private val kind: Int, private val receiver: Any?, private val argument: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when(kind) {
            0-> {
                val cta = (receiver as ItemState).cta
                val action = cta?.action
                // Nothing is sent when the item has no CTA or the CTA has no action.
                if (action != null) {
                    val setup = SetupLambda(3)
                    (argument as (Any?) -> Unit).invoke(OnActionClicked(action, setup))
                }
            }

            1-> {
                val holder = receiver as Pc.C_2
                val s = argument as String
                // The fallback is not written back to holder.b, so every call made while it is
                // null builds a new instance.
                return holder.b ?: run {
                    val n = holder.a
                    // The new instance is sized to the entry count and receives each entry's name
                    // with false.
                    Pc.B_2(s, n.size).also { e ->
                        for (name in n) e.l(name.name, false)
                    }
                }
            }

            2-> {
                val format = argument as Qc.d_2
                val descriptor = receiver as Nc.h_2
                val builder = LinkedHashMap<String, Int>()
                // Element names are lowercased and added only when format.a.m is set and the
                // descriptor's kind equals Nc.k_2.c. Otherwise only alternative names are added,
                // unchanged.
                val ignoreCase = format.a.m && descriptor.c() == Nc.k_2.c
                Rc.y_2.q(descriptor, format)
                val elementsCount: Int = descriptor.d()
                var i = 0
                while (i < elementsCount) {
                    val jsonNamesAnnotation =
                        descriptor.i(i).filterIsInstance<Qc.w_2>().singleOrNull()
                    if (jsonNamesAnnotation != null) {
                        val names = jsonNamesAnnotation.names
                        if (names != null) {
                            for (alternativeName in names) {
                                var altName: String = alternativeName
                                if (ignoreCase) {
                                    altName = altName.lowercase()
                                }
                                Rc.y_2.g(
                                    builder, descriptor, altName, i
                                )
                            }
                        }
                    }

                    val name: String? = if (ignoreCase) {
                        descriptor.e(i).lowercase()
                    } else {
                        null
                    }
                    if (name != null) {
                        Rc.y_2.g(builder, descriptor, name, i)
                    }
                    i += 1
                }
                // An empty result is returned as emptyMap instead of the builder.
                return if (builder.isEmpty()) emptyMap<String, Int>() else builder
            }

            3-> {
                val f = receiver as ExportSource
                return ListsKt.create(Pair(f, argument as kotlin.jvm.internal.e_2))
            }

            else-> {
                // An empty receiver list gives an empty string without reading the URL.
                return if ((receiver as ArrayList<*>).isEmpty()) ""
                else {
                    val url = argument as pb.D_2
                    val pathStart = url.e.indexOf('/', url.h.a.length + 3)
                    if (pathStart == -1) ""
                    else {
                        val text = url.e
                        val pathEnd = text.indexOfAny(charArrayOf('?', '#'), pathStart, false)
                        // Without '?' or '#', the path runs to the end of the text.
                        if (pathEnd == -1) text.substring(
                            pathStart
                        )
                        else text.substring(pathStart, pathEnd)
                    }
                }
            }

        }
        return Unit
    }

}
