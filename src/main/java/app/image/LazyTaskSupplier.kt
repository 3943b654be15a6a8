/*
 * Acts as a no-argument function whose branch is picked by the kind set at construction, with arg
 * cast to whatever that branch expects. Invoking it returns the branch's value, or Unit where the
 * branch only has side effects. Branches build Coil memory caches, launch a load action, cancel
 * scheduled jobs while clearing stored work, and collect class path roots. An arg of the wrong
 * type throws ClassCastException at the cast.
 */
package app.image

import android.app.ActivityManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import coil3.memory.MemoryCache
import androidx.lifecycle.viewModelScope
import app.screen.HandleActionTask
import app.screen.LoadAction
import app.screen.ScreenViewModel
import com.elvibex.app.android.App
import com.elvibex.app.android.MainActivity
import kotlinx.coroutines.launch
import java.io.File
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import androidx.compose.runtime.MutableState

class LazyTaskSupplier(
    @JvmField val kind: Int,
    @JvmField val arg: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Uses the fixed share 0.25 with the app as context, while kind 14 passes 0.2 or 0.15
        // instead.
        0 -> {
            val builder = MemoryCache.Builder()
            builder.i(0.25, arg as App)
            builder.e()
        }
        1 -> p8.A0_2.M(arg as MainActivity)
        // This is float division by 100, so a stored 75 gives 0.75f and 5 gives 0.05f.
        2 -> ((arg as MutableState<*>).value as Number).toInt() / 100.0f
        3 -> (arg as Array<Any?>).iterator()
        4 -> {
            val action = LoadAction
            val viewModel = arg as ScreenViewModel
            // The launch is not awaited, so this returns Unit while the LoadAction handling runs
            // on the io dispatcher.
            viewModel.viewModelScope.launch(viewModel.dispatchersProvider.io, block = HandleActionTask(viewModel, action, null))
            Unit
        }
        5 -> p8.A0_2.M(arg as M4.q_2)
        6 -> {
            val descriptor = arg as Nc.i_2
            Pc.f0_2.e(descriptor, descriptor.k)
        }
        7 -> { // Cancels the system jobs before rescheduling work
            val workManager = arg as b4.r
            val context = workManager.a
            if (Build.VERSION.SDK_INT >= 34) {
                e4.b_2.b(context).cancelAll()
            }
            // getSystemService may return null, which is why the scheduler is typed nullable.
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
            val jobs = e4.h_2.d(context, jobScheduler)
            // Nothing is cancelled for a null or empty list; otherwise each job's id is passed on
            // together with the scheduler.
            if (jobs != null && !jobs.isEmpty()) {
                for (info in jobs as ArrayList<JobInfo>) {
                    e4.h_2.c(jobScheduler, info.id)
                }
            }
            val database = workManager.c
            val dao = database.t()
            val daoDatabase = dao.a
            daoDatabase.b()
            val statementPool = dao.m
            val statement = statementPool.a()
            // The pool statement is always given back in the outer finally, and the inner finally
            // runs even if executing the statement throws.
            try {
                daoDatabase.c()
                try {
                    statement.a()
                    daoDatabase.o()
                } finally {
                    daoDatabase.k()
                }
            } finally {
                statementPool.l(statement)
            }
            b4.i_2.b(workManager.b, database, workManager.e)
            Unit
        }
        8 -> {
            (arg as oc.l0_2).r0()
            Unit
        }
        9 -> (arg as gb.d_2).a()
        10 -> arg
        11 -> arg as io.ktor.utils.io.n_2
        12 -> { // Class path roots from directories and jar manifests
            val resourceFileSystem = arg as jd.g_2
            val classLoader = resourceFileSystem.l
            // Only file: URLs become roots, each paired with field m, and URLs with other
            // protocols are dropped.
            val resources = classLoader.getResources("")
            val fileRoots = ArrayList<Pair<Any?, Any?>>()
            for (url in Collections.list(resources)) {
                val root = if (url.protocol != "file") {
                    null
                } else {
                    Pair(resourceFileSystem.m, Q5.j_2.b(File(url.toURI())))
                }
                if (root != null) {
                    fileRoots.add(root)
                }
            }
            val manifests = classLoader.getResources("META-INF/MANIFEST.MF")
            val jarRoots = ArrayList<Pair<Any?, Any?>>()
            for (url in Collections.list(manifests)) {
                val urlString = url.toString()
                var root: Pair<Any?, Any?>? = null
                // substring(4, separatorIndex) drops the four characters of jar:, so
                // jar:file:/a/b.jar!/META-INF/MANIFEST.MF with the index at the ! gives
                // file:/a/b.jar, and an index of -1 adds no root.
                if (urlString.startsWith("jar:file:", false)) {
                    val separatorIndex = ic.q_2.C0(urlString, 6, "!")
                    if (separatorIndex != -1) {
                        val jarPath = urlString.substring(4, separatorIndex)
                        val zipFileSystem = app.support2.G_2.C(
                            Q5.j_2.b(File(URI.create(jarPath))),
                            resourceFileSystem.m,
                            h5.b_2(4),
                        )
                        root = Pair(zipFileSystem, jd.g_2.o)
                    }
                }
                if (root != null) {
                    jarRoots.add(root)
                }
            }
            // Directory roots come first in the result, followed by jar roots.
            fileRoots + jarRoots
        }
        13 -> x4.g_2.A(arg as Pair<*, *>)
        14 -> { // Smaller memory cache on low-RAM devices
            val builder = MemoryCache.Builder()
            val context = (arg as Uc.d_2).j as Context
            // 0.2 holds unless the device reports low RAM, and a failed lookup, including a null
            // manager hitting !!, is caught and keeps 0.2.
            var percent = 0.2
            try {
                val activityManager = context.getSystemService(ActivityManager::class.java)
                if (activityManager!!.isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
                // Keeps the default percentage
            }
            builder.i(percent, context)
            builder.e()
        }
        else -> (arg as n4.t_2).a.d.value as r4.j_2
    }
}
