/*
 * Wraps one untyped delegate and exposes many unrelated operations on it: Parcel writes, an atomic
 * counter, a compare-and-swap state holder, media track labels built from Resources, MediaCodec
 * input queueing, menu callbacks, a quoted-string writer, no-argument instance creation and
 * key-shortcut mapping. Each constructor picks the delegate, and each method casts it to the one
 * type that method needs. Calling a method on an instance built with a different delegate
 * therefore throws at the cast. The delegate is the only shared state. kind matters only in the
 * kind-only constructor and in r().
 */
package app.util

import Rc.S_2

import S.X_2
import S.Y
import S.p0_2

import U1.c0_2
import U1.k0_2
import U1.n0_2

import Y7.U_2
import Y7.V_2

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.media.MediaCodec
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.Surface

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Q_2
import androidx.appcompat.widget.b1_2

import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

import rc.m0_2
import rc.z0_2

import y0.M_2
import y0.P_2
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * kind is read only by r() and by the kind-only constructor; every other method depends solely on
 * what delegate actually holds.
 */
class Matrix3(
    val kind: Int,
    var delegate: Any?
) : O2.i_2,
    O2.k_2,
    Rc.q_2,
    X_2,
    Shape,
    T2.c_2,
    Rc.r,
    W2.A_2,
    X8.n_2,
    V8.x_2,
    V8.q_2,
    u.x_2,
    u.k_2,
    Q_2,
    androidx.media3.ui.Q_2 {

    /**
     * Kind 29 holds Resources, which buildTrackLabel, joinLabelParts, buildLanguageLabel and
     * buildRoleFlagsLabel all need.
     */
    constructor(resources: Resources) : this(29, resources)

    /**
     * Mode 0 is the private preferences mode; the marker file lives in noBackupFilesDir, so it is
     * absent after a restore even when the preferences came back.
     */
    constructor(context: Context) : this(0, context.getSharedPreferences("com.google.android.gms.appid", 0)) {
        val sharedPreferences = delegate as SharedPreferences
        val noBackupFilesDir = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // On later runs the marker already exists and the whole check is skipped, so preferences
        // are cleared at most once per marker creation.
        if (!file.exists()) {
            try {
                // A newly created marker file means the data was restored from a backup
                if (file.createNewFile()) {
                    // Both the emptiness check and the clear hold this instance's monitor, and
                    // commit() writes synchronously, so the clear is finished before the
                    // constructor returns.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // A failure to create the marker is only logged, and only when debug logging is
                // enabled for the tag; the preferences are then left as they are.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /**
     * Kind 7 wraps the source in Rc.l_2 with ic.a_2.a; l() later reads characters from that
     * wrapper.
     */
    constructor(source: Db.b_2) : this(7, Rc.l_2(source, ic.a_2.a))

    /**
     * Only the kinds listed get a fresh delegate; every other kind gets null, so any method that
     * casts delegate to a non-null type throws on such an instance.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            10 -> ld.a_2()
            // Starts at zero, so the first decrementCount() returns -1 because nothing stops it
            // going negative.
            13 -> AtomicInteger(0)
            22 -> floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f)
            25 -> cd.c_2(10)
            14 -> m0_2.b(n0_2.b)
            15 -> CopyOnWriteArrayList<Any?>()
            else -> null
        }
    )

    fun writeFloatValue(value: Float) {
        (delegate as Parcel).writeFloat(value)
    }

    /**
     * Writes a tag byte chosen from q1.n_2.b(value): 0L gives 0, 4294967296L gives 1, 8589934592L
     * gives 2, and any other value also gives 0. The float from q1.n_2.c(value) follows whenever b
     * is not 0L. For example, b equal to 4294967296L writes byte 1 and then the float.
     */
    fun writeEncodedLong(value: Long) {
        val encodedHigh = q1.n_2.b(value)
        val kind = when {
            q1.o_2.a(encodedHigh, 0L) -> 0
            q1.o_2.a(encodedHigh, 4294967296L) -> 1
            q1.o_2.a(encodedHigh, 8589934592L) -> 2
            else -> 0
        }
        writeByteValue(kind.toByte())
        if (!q1.o_2.a(q1.n_2.b(value), 0L)) {
            writeFloatValue(q1.n_2.c(value))
        }
    }

    /**
     * Reads the same AtomicInteger that decrementCount() changes.
     */
    fun getCount(): Int = (delegate as AtomicInteger).get()

    /**
     * Reads the holder that updateState() swaps, so both need a z0_2 delegate.
     */
    fun getCurrentState(): k0_2 = (delegate as z0_2).value as k0_2

    /**
     * The type from the sample MIME is used directly unless it is -1. In that case the first codec
     * whose MIME passes y2.E_2.k gives 2, otherwise one passing y2.E_2.h gives 1. Failing both,
     * any known dimension gives 2 and a channel count or B value gives 1. Example: no codecs,
     * width 1280 and height -1 gives 2.
     */
    fun buildTrackLabel(format: y2.p_2): String {
        var trackType = y2.E_2.g(format.m)
        val channelCount = format.A
        val height = format.t
        val width = format.s
        if (trackType == -1) {
            // Derive the track type from the codecs string or the format's dimensions
            val codecs = format.j
            var videoType: String? = null
            if (codecs != null) {
                for (codec in B2.E_2.Y(codecs)) {
                    val mimeType = y2.E_2.c(codec)
                    if (mimeType != null && y2.E_2.k(mimeType)) {
                        videoType = mimeType
                        break
                    }
                }
            }
            if (videoType != null) {
                trackType = 2
            } else {
                var audioType: String? = null
                if (codecs != null) {
                    for (codec in B2.E_2.Y(codecs)) {
                        val mimeType = y2.E_2.c(codec)
                        if (mimeType != null && y2.E_2.h(mimeType)) {
                            audioType = mimeType
                            break
                        }
                    }
                }
                trackType = if (audioType == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && format.B == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            }
        }
        // Type 2 joins role flags, the size only when both dimensions are known, and the bitrate
        // in millions (2500000 becomes 2.5). Type 1 joins language, channel text and bitrate.
        // Other types use only the language label.
        val resources = delegate as Resources
        val bitrate = format.i
        val label = when (trackType) {
            2 -> joinLabelParts(
                buildRoleFlagsLabel(format),
                if (width != -1 && height != -1) resources.getString(2131820703, width, height) else "",
                if (bitrate != -1) resources.getString(2131820701, bitrate / 1E06f) else ""
            )
            1 -> joinLabelParts(
                buildLanguageLabel(format),
                when {
                    // Unknown or non-positive channel counts add nothing; 6 and 7 share one
                    // string, and counts such as 3 or 5 fall to the last string.
                    channelCount == -1 || channelCount < 1 -> ""
                    channelCount == 1 -> resources.getString(2131820702)
                    channelCount == 2 -> resources.getString(2131820711)
                    channelCount == 6 || channelCount == 7 -> resources.getString(2131820713)
                    channelCount == 8 -> resources.getString(2131820714)
                    else -> resources.getString(2131820712)
                },
                if (bitrate != -1) resources.getString(2131820701, bitrate / 1E06f) else ""
            )
            else -> buildLanguageLabel(format)
        }
        // If every part was empty, a non-blank language tag is formatted into one resource string;
        // otherwise a generic resource string is returned.
        if (label.length != 0) {
            return label
        }
        val language = format.d
        return if (language != null && !language.trim { it <= ' ' }.isEmpty()) {
            resources.getString(2131820716, language)
        } else {
            resources.getString(2131820715)
        }
    }

    /**
     * Empty parts are skipped. The first non-empty part becomes the result, and each later one is
     * merged through the format string as (result so far, part). Example: ("A", "", "B") makes one
     * format call with "A" and "B"; all-empty input returns "".
     */
    fun joinLabelParts(vararg strArr: String): String {
        var str = ""
        for (value in strArr) {
            if (value.length > 0) {
                if (TextUtils.isEmpty(str)) {
                    str = value
                } else {
                    val objArr = arrayOf<Any>(str, value)
                    str = (delegate as Resources).getString(2131820700, *objArr)
                }
            }
        }
        return str
    }

    /**
     * Retries until g accepts the replacement for the exact object read. c0_2 or n0_2.b is
     * replaced outright, and a d_2 is kept unless the new state's a is strictly greater: current 3
     * with new 5 swaps, while new 3 keeps current. A Z_2 is kept as is, and any other state throws
     * Jb.f_2.
     */
    fun updateState(newState: k0_2) {
        val stateHolder = delegate as z0_2
        while (true) {
            val obj = stateHolder.value
            val state = obj as k0_2
            val state2: k0_2
            if (state is c0_2 || state == n0_2.b) {
                state2 = newState
            } else if (state is U1.d_2) {
                if (newState.a <= state.a) {
                    state2 = state
                } else {
                    state2 = newState
                }
            } else {
                if (!(state is U1.Z_2)) {
                    throw Jb.f_2()
                }
                state2 = state
            }
            if (stateHolder.g(obj, state2)) {
                return
            }
        }
    }

    /**
     * DeadObjectException is the platform's signal that the remote process behind a binder call
     * has died; it propagates to the caller.
     */
    @Throws(DeadObjectException::class)
    fun getSessionHandle(): P7.d_2 {
        return (delegate as P7.f_2).t() as P7.d_2
    }

    /**
     * Short-circuits to false without a presenter; otherwise it is true when any entry in j.P.b
     * reports, via c, that it handles the item.
     */
    override fun a(menu: u.m_2, menuItem: MenuItem): Boolean {
        val presenter = (delegate as ActionMenuView).I
        return presenter != null &&
                (presenter as b1_2).j.P.b.any { it -> (it as L1.p_2 as f2.i_2).c(menuItem) }
    }

    /**
     * The interface passes flags before the time, while MediaCodec takes the time before flags,
     * hence the reordering; the offset is always 0.
     */
    override fun b(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (delegate as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * For a u.E_2, c(false) is called on z.k() first; the close is then forwarded to the k_2's
     * callback n only when one is set.
     */
    override fun c(menuPresenter: u.m_2, closeAllMenus: Boolean) {
        if (menuPresenter is u.E_2) {
            (menuPresenter as u.E_2)
                .z
                .k()
                .c(
                    false
                )
        }
        val presenterCallback = (delegate as androidx.appcompat.widget.k_2).n
        presenterCallback?.c(menuPresenter as u.m_2, closeAllMenus)
    }

    /**
     * Size, direction and density are ignored, so every call yields an M_2 over the same delegate.
     */
    override fun createOutline_Pq9zytI(size: Long, layoutDirection: LayoutDirection, density: Density): P_2 {
        return M_2(delegate as y0.k_2)
    }

    /**
     * Uses the crypto info carried in cryptoData.i, again with offset 0.
     */
    override fun d(index: Int, cryptoData: G2.c_2, presentationTimeUs: Long, flags: Int) {
        val cryptoInfo = cryptoData.i
        (delegate as MediaCodec).queueSecureInputBuffer(
            index,
            0,
            cryptoInfo,
            presentationTimeUs,
            flags
        )
    }

    override fun e(param: Bundle) {
        (delegate as MediaCodec).setParameters(param)
    }

    /**
     * Writes the character code through the same Hc.g_2 writer that m() and s() use.
     */
    override fun f(c: Char) {
        Hc.n_2.h(delegate as Hc.g_2, c.code)
    }

    override fun flush() {

    }

    /**
     * The surface notification is posted with the current elapsed time only when the dispatcher
     * has a handler, but d1 is set to true either way.
     */
    override fun g() {
        val renderer = delegate as W2.m_2
        B2.b_2.k(renderer.a1)
        val surface: Surface? = renderer.a1
        val dispatcher = renderer.P0
        val handler: Handler? = dispatcher.a
        if (handler != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(m8.p_2(dispatcher, surface, elapsedRealtime))
        }
        renderer.d1 = true
    }

    override fun h(value: Int) { /* Empty body */ }

    override fun i() { /* Empty body */ }

    /**
     * Forwards fixed arguments 0 and 1 to the renderer's K0.
     */
    override fun j() {
        (delegate as W2.m_2).K0(
            0,
            1
        )
    }

    /**
     * Does nothing when the view has no D.
     */
    override fun k(menuPresenter: u.m_2) {
        (delegate as ActionMenuView).D?.k(menuPresenter)
    }

    /**
     * Returns whatever count the Rc.l_2 reader reports for filling buffer from offset.
     */
    override fun l(
        buffer: CharArray,
        offset: Int,
        length: Int
    ): Int {
        return (delegate as Rc.l_2).a(buffer, offset, length)
    }

    /**
     * Surrounds the output with quote characters and copies unchanged runs in bulk. A character is
     * replaced only when its code indexes a non-null entry in S_2.a; codes beyond the table are
     * copied as is. Example: for xYz where only Y has replacement R, the output is a quote, x, R,
     * z and a closing quote.
     */
    override fun m(text: String) {
        val out = delegate as Hc.g_2
        // Opening quote
        Hc.n_2.h(out, 34)

        val length = text.length
        var last = 0
        var i = 0
        while (i < length) {
            val c = text[i]
            val replacements = S_2.a

            if (c.code < replacements.size && replacements[c.code] != null) {
                // Flushes the pending run [last, i) before the replacement so output order matches
                // the input.
                Hc.n_2.i(out, text, last, i)
                val replacement = replacements[c.code]!!
                Hc.n_2.i(out, replacement, 0, replacement.length)
                last = i + 1
            }

            i += 1
        }

        // Writes the tail after the last replaced character, or the whole text when nothing was
        // replaced.
        Hc.n_2.i(out, text, last, text.length)
        // Closing quote
        Hc.n_2.h(out, 34)
    }

    override fun n(value: Int) { /* Empty body */ }

    /**
     * Returns false for the k_2's own menu l. Any other menu must be a u.E_2 whose A is non-null,
     * and the answer then comes from callback n, or false without one.
     */
    override fun o(menu: u.m_2): Boolean {
        val k2: u.c_2 = delegate as androidx.appcompat.widget.k_2
        if (menu == k2.l) {
            return false
        }
        (menu as u.E_2).A!!
        val callback = k2.n
        return if (callback != null) {
            callback.o(menu)
        } else false
    }

    /**
     * A null delegate rules out the feature check, so the asynchronous path then needs API 31.
     * Example: API 30 with no context takes the synchronous i5.a_2(11) factory.
     */
    @Throws(IOException::class)
    override fun p(param: O2.h_2): O2.j_2 {
        val shouldUseAsync: Boolean
        val sdkInt = B2.E_2.a
        // Asynchronous adapters are used from API 31, or from API 28 on Amazon TV devices
        if (sdkInt >= 23 && (sdkInt >= 31 || delegate != null && sdkInt >= 28 && (delegate as Context?)!!.packageManager.hasSystemFeature(
                "com.amazon.hardware.tv_screen"
            ))
        ) {
            shouldUseAsync = true
        } else {
            shouldUseAsync = false
        }
        if (shouldUseAsync) {
            // The track type comes from the MIME of param.c and is passed to the asynchronous
            // factory as well as logged.
            val trackType = y2.E_2.g(param.c.m)
            B2.b_2.t(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + B2.E_2.E(trackType)
            )

            return L7.e_2(trackType).p(param)
        }
        return i5.a_2(11).p(param)
    }

    /**
     * Writes the decimal form of the number through s(), so it is not quoted.
     */
    override fun q(param: Long) {
        s(param.toString())
    }

    /**
     * Kind 19 holds a Class and builds an instance through X8.v_2.a.a, wrapping any exception.
     * Every other kind must hold a Constructor, which is called with no arguments. An
     * InvocationTargetException is unwrapped so the constructor's own exception becomes the cause.
     */
    override fun r(): Any? {
        when (this.kind) {
            19 -> {
                val type = delegate as Class<*>
                try {
                    return X8.v_2.a.a(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }

            else -> {
                val constructor = delegate as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e2: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + a9.c_2.b(constructor) + "' with no args",
                        e2
                    )
                } catch (e3: InvocationTargetException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + a9.c_2.b(constructor) + "' with no args",
                        e3.cause
                    )
                } catch (e4: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e4
                    )
                }
            }
        }
    }

    /**
     * Unlike m(), writes the text raw, with no quotes and no replacements.
     */
    override fun s(text: String) {
        Hc.n_2.i(
            delegate as Hc.g_2,
            text,
            0,
            text.length
        )
    }

    override fun shutdown() {
        /* Empty body */
    }

    override fun start() { /* Empty body */ }

    override fun t(code: Int, value: Float) { /* Empty body */ }

    /**
     * Modifier combinations are tested from most specific to least, so Ctrl+Shift never reaches
     * the Ctrl-only table. Alt is checked only when neither Ctrl nor Shift is held. Example: the
     * key matching p0_2.i gives 4 with Ctrl and 35 with Ctrl+Shift.
     */
    override fun u(event: KeyEvent): Int {
        var command = 0
        if (event.isShiftPressed() && event.isCtrlPressed()) {
            val key = a.a_2.d(event.keyCode)
            command = when {
                I0.a_2.b(key, p0_2.i) -> 35
                I0.a_2.b(key, p0_2.j) -> 36
                I0.a_2.b(key, p0_2.k) -> 38
                I0.a_2.b(key, p0_2.l) -> 37
                else -> 0
            }
        } else if (event.isCtrlPressed()) {
            val key = a.a_2.d(event.keyCode)
            command = when {
                I0.a_2.b(key, p0_2.i) -> 4
                I0.a_2.b(key, p0_2.j) -> 3
                I0.a_2.b(key, p0_2.k) -> 6
                I0.a_2.b(key, p0_2.l) -> 5
                I0.a_2.b(key, p0_2.c) -> 20
                I0.a_2.b(key, p0_2.t) -> 23
                I0.a_2.b(key, p0_2.s) -> 22
                I0.a_2.b(key, p0_2.h) -> 43
                else -> 0
            }
        } else if (event.isShiftPressed()) {
            val key = a.a_2.d(event.keyCode)
            command = when {
                I0.a_2.b(key, p0_2.o) -> 41
                I0.a_2.b(key, p0_2.p) -> 42
                else -> 0
            }
        } else if (event.isAltPressed()) {
            val key = a.a_2.d(event.keyCode)
            command = when {
                I0.a_2.b(key, p0_2.s) -> 24
                I0.a_2.b(key, p0_2.t) -> 25
                else -> 0
            }
        }
        // Fall back to the default mapping when no shortcut matched
        return if (command == 0) {
            (delegate as Y).u(event)
        } else command
    }

    /**
     * Builds a V_2 over the q_2's headers from d() and attaches a fresh U_2 as its o field.
     */
    fun buildHeaderSet(): V_2 {
        val headers = (delegate as Y7.q_2).d()
        val options = U_2()
        val result = V_2(headers)
        result.o = options
        return result
    }

    /**
     * Empty and "und" tags give no language name. Otherwise the name is shown in the display
     * locale with its first code point upper-cased, so "de" under an English locale gives
     * "German". Role flags are appended, and format.b is used only when both are empty.
     */
    fun buildLanguageLabel(format: y2.p_2): String {
        val language = format.d
        val displayLanguage: String
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val sdkInt = B2.E_2.a
            val locale = if (sdkInt >= 21) {
                Locale.forLanguageTag(language)
            } else {
                Locale(language)
            }
            val displayLocale = if (sdkInt >= 24) {
                Locale.getDefault(Locale.Category.DISPLAY)
            } else {
                Locale.getDefault()
            }
            var name = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(name)) {
                try {
                    // Measures by code points so a first character outside the basic plane is
                    // upper-cased whole.
                    val start = name.offsetByCodePoints(0, 1)
                    name = name.substring(0, start).uppercase(displayLocale) + name.substring(start)
                } catch (e: IndexOutOfBoundsException) {
                    // keep the name as returned by the locale
                }
            } else {
                name = ""
            }
            displayLanguage = name
        } else {
            displayLanguage = ""
        }
        var label = joinLabelParts(displayLanguage, buildRoleFlagsLabel(format))
        if (TextUtils.isEmpty(label)) {
            val fallback = format.b
            label = if (!TextUtils.isEmpty(fallback)) fallback else ""
        }
        return label
    }

    /**
     * Bits 2, 4 and 8 each add their own string, and 1088 is 64 plus 1024, so either bit adds the
     * fourth. Example: f of 6 joins the first two strings.
     */
    fun buildRoleFlagsLabel(format: y2.p_2): String {
        val forLanguageTag: String
        var string =
            if (format.f and 2 != 0) (delegate as Resources?)!!.getString(2131820704) else ""
        if (format.f and 4 != 0) {
            string = joinLabelParts(string, (delegate as Resources?)!!.getString(2131820707))
        }
        if (format.f and 8 != 0) {
            string = joinLabelParts(string, (delegate as Resources?)!!.getString(2131820706))
        }
        if (format.f and 1088 != 0) {
            forLanguageTag = joinLabelParts(string, (delegate as Resources?)!!.getString(2131820705))
        } else {
            forLanguageTag = string
        }
        return forLanguageTag
    }

    /**
     * Atomic, and shares its counter with getCount().
     */
    fun decrementCount(): Int = (delegate as AtomicInteger).decrementAndGet()

    /**
     * Writes the tag byte for writeEncodedLong().
     */
    fun writeByteValue(value: Byte) {
        (delegate as Parcel).writeByte(value)
    }
}
