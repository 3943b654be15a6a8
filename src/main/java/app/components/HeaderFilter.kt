/*
 * Dispatches two-argument callbacks on kind. Kind 0 looks up a grid span, and kinds 1, 3 and the
 * default hand header names and values to a target. Kind 2 adds request properties to an
 * HttpURLConnection. Kind 4 is a fold step over coroutine context elements: it counts matching
 * elements and checks the emitting job. Kind 0 returns the span and kind 4 the updated count;
 * every other kind returns Unit.
 */
package app.components

import app.graphics.ColorConverter
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext

/**
 * Shared body of several two-argument lambdas, selected by [kind].
 */
class HeaderFilter(private val kind: Int, private val target: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(t: Any?, t2: Any?): Any? {
        when(kind) {
        0-> {
            val index = t2 as Int
            val items = target as CanvasSizeItem
            val item = items.entries[index] as AssetItem
            // Only LocalAssetItem entries carry their own span; every other item spans one cell.
            val span =
                ColorConverter.pack(if (item is LocalAssetItem) item.span else 1)
            return L.b_2(span)
        }
        1-> {
            val key = t as String
            val value = t2 as List<*>
            // Content-Length and Content-Type are skipped here and never reach the target.
            if ("Content-Length" == key || "Content-Type" == key) {
                return Unit
            }

            // Names in this set get one target call per value. Other names get one call with the
            // values joined by "; " for Cookie and "," otherwise, so [a, b] becomes "a,b".
            if (Za.m_2.a.contains(key)) {
                val result = value.iterator()
                while (result.hasNext()) {
                    (target as (Any?, Any?) -> Any?).invoke(key, result.next() as String)
                }
            } else {
                (target as (Any?, Any?) -> Any?).invoke(key, value.joinToString(if ("Cookie" == key) "; " else ","))
            }
            return Unit
        }
        2-> {
                val key = t as String
                val value = t2 as String
                (target as HttpURLConnection).addRequestProperty(key, value)
                return Unit
            }

        3-> {
            val name = t as String
            val value = t2 as String
            // Only Content-Length is skipped here, unlike kind 1, which also skips Content-Type.
            if (name == "Content-Length") return Unit
            val headers = (target as Uc.d_2).l as D.X0_2
            b4.t_2.g(name)
            b4.t_2.i(value, name)
            headers.a(name, value)
            return Unit
        }
        4-> {
            val acc = t as Int
            val e = t2 as CoroutineContext.Element
            val key1 = e.key
            val ctxE = (target as sc.J_2).k[key1]
            // For the job key, the loop climbs from the element's job while it is a tc.q_2 and
            // differs from the context's job. The check then fails unless the climb ends at
            // exactly the context's job, null included.
            if (key1 === oc.y_2.k) {
                val parentJob = ctxE as oc.j0_2?
                var job = e as oc.j0_2?
                // Walk up through scope coroutines until the collector's job or a non-scope job is reached
                while (true) {
                    if (job != null && job !== parentJob && job is tc.q_2) {
                        val parent = oc.q0_2.k.get(job) as oc.o_2?
                        job = parent?.parent
                    } else break
                }

                check(job === parentJob) {
                    "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${job}, expected child of ${parentJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                }
                // The job element adds to the count only when the context has a job.
                return if (parentJob != null) acc  + 1 else acc 
            }
            // Any other element counts only if it is the same instance as the context's entry. A
            // mismatch returns Integer.MIN_VALUE, so the folded total stays negative across any
            // realistic number of later increments.
            val st = if (e !== ctxE) Integer.MIN_VALUE else acc  + 1
            return st
        }

        else-> {
            val name = t as String
            val values = t2 as List<*>
            (target as B1.l_2).c(name, values)
        }

    }
        return Unit
    }
}
