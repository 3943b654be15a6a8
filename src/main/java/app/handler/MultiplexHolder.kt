/*
 * Stores two untyped values, key and key1, and gives them meaning only through casts in each
 * method, so what they hold depends on which constructor or setter filled them. Builder-style
 * setters fill the pair and a matching create method wraps it into a value object, in some cases
 * checking required fields first. The other methods work as callbacks: word-boundary searches, a
 * UTF-8 to UTF-16 reader, inset merging for a ViewPager, cached crash report handling, a messenger
 * retry, upload progress that resumes a continuation, and action mode forwarding. Pairing a
 * constructor with a method that expects other types fails with ClassCastException.
 */
package app.handler

import A.L_2

import B2.A_2

import E.s0_2

import G.T_2
import G.X_2
import G.b0_2

import L1.Q_2
import L1.t0_2
import L1.t_2

import Rc.q_2

import W7.h_2
import W7.r

import android.content.Context
import android.graphics.Rect
import android.os.BaseBundle
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import b1.e_2

import g7.B_2
import g7.I_2
import g7.J_2
import g7.o_2
import g7.p_2
import g7.s_2
import g7.x_2
import g7.z_2

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.text.BreakIterator
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function1

import m8.n_2

import o8.i_2
import o8.j_2

import oc.l_2

import p8.F_2

import qc.g_2

import s8.b_2
import s8.d_2

import y7.f_2
import y7.m_2

class MultiplexHolder : q_2, t_2, b0_2, e_2, h_2<Any?, Any?>, j_2, Observer<Any?>, W7.a_2<Any?, Any?> {
    /**
     * First slot: set by setEvents, setFiles, setKey, setAction, setTarget, setLeadingBytes and
     * setAndroidPlatform, and by most constructors.
     */
    @JvmField
    var key: Any? = null

    @JvmField
    var key1: Any? = null

    /**
     * Sets only key1; key stays null.
     */
    constructor(obj: Any?) {
        key1 = obj
    }

    /**
     * Accepts null; the events check is deferred to createEventsRequest.
     */
    fun setEvents(value: ArrayList<*>?) {
        key = value
    }

    fun setSignature(value: ByteArray?) {
        key1 = value
    }

    /**
     * Unlike setEvents, a null here fails right away with NullPointerException.
     */
    fun setFiles(value: List<*>?) {
        if (value == null) {
            throw NullPointerException("Null files")
        }
        key = value
    }

    fun setKey(value: String?) {
        if (value == null) {
            throw NullPointerException("Null key")
        }
        key = value
    }

    fun setCredential(value: I_2?) {
        key1 = value
    }

    fun setAction(value: J_2?) {
        key = value
    }

    fun setLabel(value: String?) {
        key1 = value
    }

    fun setTarget(value: s_2?) {
        key = value
    }

    /**
     * Stores B_2.EVENT_OVERRIDE in key1, which createTargetInfo passes as the second argument.
     */
    fun setEventOverride() {
        key1 = B_2.EVENT_OVERRIDE
    }

    /**
     * key1 must be a CardView. The raw shadow insets go into its m rect, and each side plus the
     * matching content padding from l is passed to CardView.a. For example, left 4 with a content
     * left of 8 gives 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = key1 as CardView
        cardView.m.set(left, top, right, bottom)
        val contentPadding: Rect = cardView.l
        CardView.a(
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom
        )
    }

    fun setValue(value: String?) {
        if (value == null) {
            throw NullPointerException("Null value")
        }
        key1 = value
    }

    /**
     * Walks back from value through the BreakIterator that key1 exposes as d after i(position),
     * and returns the first boundary whose character in key is not whitespace, or -1. With
     * boundaries 0, 2, 4, 6 over "ab  cd", a(6) gives 4 ('c'), and a(4) skips 2 (' ') and gives 0.
     */
    override fun a(value: Int): Int {
        val text = key1 as A_2
        var position = value
        while (true) {
            text.i(position)
            val slot = text.d as BreakIterator
            val index = slot.preceding(position)
            if (index == -1) {
                return -1
            }
            if (!Character.isWhitespace((key as CharSequence)[index])) {
                return index
            }
            position = index
        }
    }

    /**
     * Walks forward to the first boundary whose preceding character is not whitespace, which is
     * the end of a word. Over "ab  cd" with boundaries 0, 2, 4, 6, b(0) gives 2, and b(2) skips 4
     * (index 3 is ' ') and gives 6.
     */
    override fun b(value: Int): Int {
        val text = key1 as A_2
        var position = value
        while (true) {
            text.i(position)
            val slot = text.d as BreakIterator
            val index = slot.following(position)
            if (index == -1) {
                return -1
            }
            if (!Character.isWhitespace((key as CharSequence)[index - 1])) {
                return index
            }
            position = index
        }
    }

    @Throws(IOException::class)
    override fun c(input: i_2, length: Int) {
        val offsetHolder = key1 as IntArray
        try {
            input.read(key as ByteArray, offsetHolder[0], length)
            offsetHolder[0] += length
        } finally {
            input.close()
        }
    }

    /**
     * When applied.a.n() is true, the result is returned unchanged. Otherwise the four sides are
     * stored in the key Rect, the insets are dispatched to each ViewPager child, and each side
     * becomes the smallest value any child reports. For example, applied left 20 with children
     * giving 20 and 0 returns left 0. Getters map as b left, d top, c right, a bottom.
     */
    override fun d(view: View, insets: t0_2): t0_2 {
        val applied: t0_2 = Q_2.f(view, insets)
        if (applied.a.n()) {
            return applied
        }

        val rect = this.key as Rect
        rect.left = applied.b()
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()

        val adapterOwner: ViewGroup = this.key1 as ViewPager
        val childCount = adapterOwner.childCount

        for (index in 0 until childCount) {
            val childInsets: t0_2 = Q_2.b(adapterOwner.getChildAt(index), applied)

            rect.left = Math.min(childInsets.b(), rect.left)
            rect.top = Math.min(childInsets.d(), rect.top)
            rect.right = Math.min(childInsets.c(), rect.right)
            rect.bottom = Math.min(childInsets.a(), rect.bottom)
        }

        return applied.f(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Runs a block built from this and outer through key1 at UserInput priority.
     * COROUTINE_SUSPENDED is passed up so the caller suspends; any other result becomes Unit.
     */
    override fun e(outer: X_2, earlyReturn: T_2): Any? {
        val priority = s0_2.UserInput
        val block = P6.s_2(this, outer, null)
        val result = (key1 as b0.t_2).a(priority, block, earlyReturn)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun f(obj: Any?): r<Any?> {
        val drainCache = obj as Boolean
        val getAppScope = key1 as n_2
        val task: r<*>
        if (!drainCache) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null as Throwable?)
            }
            val reportFilter: m8.h_2 = n_2.r_2
            // Only files that pass reportFilter in the g.l directory are deleted; the three
            // directories below are cleared in full through b_2.a.
            for (deleted in d_2.e((getAppScope.g.l as File).listFiles(reportFilter)) as List<File>) {
                deleted.delete()
            }
            val cacheDir = (getAppScope.m.c as b_2).b
            b_2.a(d_2.e((cacheDir.n as File).listFiles()))
            b_2.a(d_2.e((cacheDir.o as File).listFiles()))
            b_2.a(d_2.e((cacheDir.p as File).listFiles()))
            getAppScope.q.d(null)
            task = Nd.i_2.x(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null as Throwable?)
            }
            val loaded: Boolean = drainCache
            val dataCollectionArbiter = getAppScope.b
            if (!loaded) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (dataCollectionArbiter.f as W7.i_2).d(null)
            val executor = getAppScope.e.a
            val continuation = c2.a_2(14, this)
            task = (key as r<*>).j(executor, continuation)
        }
        return task as r<Any?>
    }

    /**
     * When obj.i() is true and its g() result is a Bundle holding "google.messenger", the task is
     * replaced by a new request built from the key1 Bundle and chained with m_2.j and y7.b_2.k. In
     * every other case obj is returned as is. A result that is not a Bundle throws
     * ClassCastException.
     */
    override fun g(obj: r<Any?>): Any? {
        val flagString = key as y7.a_2
        var outerTask: r<*> = obj
        if (outerTask.i()) {
            val messengerBundle: BaseBundle? = outerTask.g() as Bundle?
            if (messengerBundle != null && messengerBundle.containsKey("google.messenger")) {
                outerTask = flagString.a(key1 as Bundle).j(m_2.j, y7.b_2.k)
            }
        }
        return outerTask
    }

    /**
     * Returns the next boundary at which a non-whitespace character starts, or -1 at the end of
     * the text. Over "ab  cd" with boundaries 0, 2, 4, 6, h(0) skips 2 (' ') and gives 4, and h(4)
     * reaches 6, which equals the length, so it returns -1.
     */
    override fun h(value: Int): Int {
        val text = key1 as A_2
        var position = value
        while (true) {
            text.i(position)
            val slot = text.d as BreakIterator
            val index = slot.following(position)
            if (index == -1) {
                return -1
            }
            val charSequence = key as CharSequence
            if (index == charSequence.length) {
                return -1
            }
            if (!Character.isWhitespace(charSequence[index])) {
                return index
            }
            position = index
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val storageException = value as a4.J_2?
        var getCause = 0.0f
        if (storageException != null) {
            val progressData = storageException.e
            if (progressData != null) {
                val old: Any = 0.0f
                val getFlags = progressData.a["progress"]
                getCause = ((if (getFlags is Float) getFlags else old) as Number).toFloat()
            }
        }
        (key as Function1<Float, *>).invoke(getCause)

        if (storageException != null) {
            val state = storageException.b
            if (state.a()) {
                val stringValue = a4.I_2.SUCCEEDED
                val flagLong = key1 as l_2<String?>
                val content: String?
                if (state == stringValue) {
                    val inputElement = storageException.d
                    val errorToken = inputElement.b("error")
                    if (errorToken != null) {
                        flagLong.resumeWith(Result.failure(Exception(errorToken)))
                        return
                    }
                    content = inputElement.b("file_path")
                } else {
                    content = null
                }
                flagLong.resumeWith(Result.success(content))
            }
        }
    }

    /**
     * Like a, but it returns the nearest earlier boundary whose preceding character is not
     * whitespace, which is a word end. Boundary 0 counts as not found. Over "ab  cd", j(6) skips 4
     * (index 3 is ' ') and gives 2, and j(2) reaches 0 and gives -1.
     */
    override fun j(value: Int): Int {
        val text = key1 as A_2
        var position = value
        while (true) {
            text.i(position)
            val slot = text.d as BreakIterator
            val index = slot.preceding(position)
            if (index == -1 || index == 0) {
                return -1
            }
            if (!Character.isWhitespace((key as CharSequence)[index - 1])) {
                return index
            }
            position = index
        }
    }

    /**
     * Neither value is checked; key comes from setAndroidPlatform and key1 from setRecord.
     */
    fun createCredentialsBuilder(): o_2 {
        return o_2(key as z_2?, key1 as g7.m_2?)
    }

    /**
     * Fills buffer[off, off+len) with UTF-16 units decoded from the Hc.h_2 in key1. key carries
     * one pending low surrogate between calls. Returns the count written, or -1 when nothing was
     * written.
     */
    override fun l(buffer: CharArray, off: Int, len: Int): Int {
        // A low surrogate left over from the previous call comes first
        val carry = key as Char?
        var count = if (carry != null) {
            buffer[off] = carry
            key = null
            1
        } else {
            0
        }
        while (count < len) {
            val dispose = key1 as Hc.h_2
            if (dispose.x()) {
                break
            }
            dispose.T(1L)
            val source = dispose.l
            // The lead-byte masks select the sequence length: 110xxxxx needs 2 bytes, 1110xxxx
            // needs 3 and 11110xxx needs 4. ASCII needs only the one byte already requested.
            val getFlags = source.e(0L).toInt()
            // Make sure the whole UTF-8 sequence is buffered
            if ((getFlags and 0xe0) == 192) {
                dispose.T(2L)
            } else if ((getFlags and 0xf0) == 224) {
                dispose.T(3L)
            } else if ((getFlags and 0xf8) == 240) {
                dispose.T(4L)
            }
            val value = Hc.n_2.c(source)
            if (value <= 65535) {
                buffer[off + count] = value.toChar()
                count++
                continue
            }
            // Split into a surrogate pair; keep the low half if it doesn't fit
            val ok = ((value and 0x3ff) + 56320).toChar()
            // Example: U+1F600 (128512) gives high (128512 >>> 10) + 55232 = 0xD83D and low 512 +
            // 56320 = 0xDE00.
            buffer[off + count] = ((value ushr 10) + 55232).toChar()
            val next = count + 1
            if (next < len) {
                buffer[next + off] = ok
                count += 2
                continue
            }
            // The stored low half is written first on the next call, as shown above.
            key = ok
            count = next
        }
        return if (count <= 0) {
            -1
        } else {
            count
        }
    }

    fun createTargetInfo(): p_2 {
        return p_2(key as s_2?, key1 as B_2?)
    }

    fun createBlobPair(): g7.q_2 {
        return g7.q_2(key as ByteArray?, key1 as ByteArray?)
    }

    fun createActionInfo(): x_2 {
        return x_2(key as J_2?, key1 as I_2?)
    }

    /**
     * Only events are required; the signature in key1 may be null.
     */
    fun createEventsRequest(): i7.a_2 {
        val missing = if (key as ArrayList<*>? == null) {
            " events"
        } else {
            ""
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return i7.a_2(key as ArrayList<*>?, key1 as ByteArray?)
    }

    /**
     * Both key and key1 are required. The message names each one that is missing, so with both
     * null it reads "Missing required properties: key value".
     */
    fun createKeyValue(): F_2 {
        val keyText = key as String?
        if (keyText != null) {
            val valueText = key1 as String?
            if (valueText != null) {
                return F_2(keyText, valueText)
            }
        }
        val builder = StringBuilder()
        if (key as String? == null) {
            builder.append(" key")
        }
        if (key1 as String? == null) {
            builder.append(" value")
        }
        throw IllegalStateException("Missing required properties:" + builder)
    }

    fun createFilesPayload(): p8.G_2 {
        val files = key as List<*>? ?: throw IllegalStateException("Missing required properties: files")
        return p8.G_2(files, key1 as String?)
    }

    /**
     * Under a lock on the key1 flag, each call whose flag is still false asks the key supplier for
     * a constructor through i(). A ClassNotFoundException sets the flag, so later calls return
     * null without asking again; any other exception is wrapped. The arguments x are passed to the
     * constructor found.
     */
    fun createExtractor(vararg x: Any?): Y2.n_2? {
        val flagBoolean = key1 as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(flagBoolean) {
            if (!(key1 as AtomicBoolean).get()) {
                try {
                    (key as M2.a_2).i()
                } catch (e: ClassNotFoundException) {
                    (key1 as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*x) as Y2.n_2
        } catch (e2: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e2)
        }
    }

    /**
     * The empty check runs without the lock. The copy is made while holding the list's own
     * monitor, so the result does not follow later changes. An empty list returns the shared
     * immutable empty list.
     */
    fun copyList(): List<*> {
        if ((key as ArrayList<*>).isEmpty()) {
            return Collections.emptyList<Any?>()
        }
        synchronized(key as ArrayList<*>) {
            return ArrayList(key as ArrayList<*>)
        }
    }

    /**
     * Forwards the destroy to the wrapped callback, then tidies up on the q.r delegate. It removes
     * the y callback from the decor view when x is set. When w is set, it cancels any running
     * animation z and replaces it with a new one started with a(0.0f) and a q.j_2 listener.
     * Finally it clears v and calls y().
     */
    fun onDestroyActionMode2(item: t.a_2) {
        val menuMap = key as N8.r
        val wrappedMode = menuMap.g(item)
        (menuMap.j as ActionMode.Callback).onDestroyActionMode(wrappedMode)
        val delegate = key1 as q.r
        if (delegate.x != null) {
            delegate.o.decorView
                .removeCallbacks(delegate.y)
        }
        if (delegate.w != null) {
            val running = delegate.z
            if (running != null) {
                running.b()
            }
            val compatHelper = Q_2.a(delegate.w)
            compatHelper.a(0.0f)
            delegate.z = compatHelper
            compatHelper.d(q.j_2(2, this))
        }
        delegate.v = null
        val group: ViewGroup = delegate.C
        // Touches the class's static state before insets are requested
        Q_2.a
        L1.G_2.c(group)
        delegate.y()
    }

    @Suppress("UNCHECKED_CAST")
    fun onPrepareActionMode2(item: t.a_2, menu: u.m_2): Boolean {
        val group: ViewGroup = (key1 as q.r).C
        // Touches the class's static state before insets are requested
        Q_2.a
        L1.G_2.c(group)

        val menuMap = key as N8.r
        val wrappedMode = menuMap.g(item)
        val menus = menuMap.m as L_2<Any?, Any?>
        var anotherMenu = menus.get(menu) as Menu?
        if (anotherMenu == null) {
            anotherMenu = u.B_2(menuMap.k as Context, menu)
            menus.put(menu, anotherMenu)
        }
        return (menuMap.j as ActionMode.Callback).onPrepareActionMode(wrappedMode, anotherMenu)
    }

    fun setRecord(value: g7.m_2?) {
        key1 = value
    }

    fun setLeadingBytes(value: ByteArray?) {
        key = value
    }

    fun setAndroidPlatform() {
        key = z_2.ANDROID_FIREBASE
    }

    fun setPayload(value: ByteArray?) {
        key1 = value
    }

    /**
     * key takes obj and key1 takes obj2.
     */
    constructor(obj: Any?, obj2: Any?) {
        key = obj
        key1 = obj2
    }

    /**
     * The Boolean only selects this overload, which stores the pair in the reverse order.
     */
    constructor(obj: Any?, obj2: Any?, unused: Boolean) {
        key1 = obj
        key = obj2
    }

    /**
     * Leaves both fields null.
     */
    constructor(unused: Boolean, marker: Byte)

    @Throws(RemoteException::class)
    constructor(iBinder: IBinder) {
        val interfaceDescriptor = iBinder.interfaceDescriptor
        if (interfaceDescriptor == "android.os.IMessenger") {
            key = Messenger(iBinder)
            key1 = null
            return
        }
        if (interfaceDescriptor != "com.google.android.gms.iid.IMessengerCompat") {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor.toString())
            throw RemoteException()
        }
        key1 = f_2(iBinder)
        key = null
    }

    /**
     * kind selects the initial pair; values other than 5, 9, 15, 16 and 17 get two empty
     * LinkedHashMaps.
     */
    constructor(kind: Int) {
        when (kind) {
            5 -> {
                key = null
                key1 = null
            }
            9 -> {
                key = ArrayList<Any?>()
                key1 = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            15 -> {
                // The DataOutputStream in key1 writes into the buffer in key, which starts at 512
                // bytes, so the written bytes are read back through key.
                val stream = ByteArrayOutputStream(512)
                key = stream
                key1 = DataOutputStream(stream)
            }
            16 -> {
                key = yc.e_2.a()
                key1 = LinkedHashMap<Any?, Any?>()
            }
            17 -> {
                // key stays null.
                key1 = Any()
            }
            else -> {
                key = LinkedHashMap<Any?, Any?>()
                key1 = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    constructor(source: qc.j_2, callback: qc.b_2) {
        // Reads that only make sure both classes are initialized
        qc.f_2.l
        g_2.l
        key = source
        key1 = callback
    }

    /**
     * Pairs with createExtractor; the flag starts false, so the first call asks the supplier.
     */
    constructor(supplier: M2.a_2) {
        key = supplier
        key1 = AtomicBoolean(false)
    }

    /**
     * Leaves both fields null.
     */
    constructor()
}
