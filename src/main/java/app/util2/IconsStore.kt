/*
 * Gathers unrelated helpers in one singleton: a lazily cached vector icon, Set-Cookie parsing with
 * its date parser, length-prefixed Parcel field readers, WAV chunk scanning, image decoding and
 * SVG rasterizing, text formatting, and composables driven directly through ComposerImpl. Cookie
 * text flows from parseSetCookies through the local parse function into parseExpires, which walks
 * tokens with dateCharacterOffset. The Parcel readers all size fields through readFieldSize and
 * must run in stream order; validateObjectHeader returns the end offset that ensureAtEnd later
 * checks. Each composable opens a restart group, folds per-parameter change bits into a dirty
 * mask, either skips or emits its UI, and finally stores a restart lambda in the returned scope.
 */
package app.util2

import B2.c_2
import B2.v_2
import B5.r
import C.m0_2
import D.T0_2
import E.y_2
import E0.e_2
import androidx.compose.ui.graphics.vector.ImageVector
import G1.b_2
import J.p_2
import Jb.l_2
import K0.A_2
import N.C_2
import O0.H_2
import androidx.compose.ui.layout.ContentScale
import Q0.U_2
import Q0.f0_2
import Vc.i_2
import Vc.n_2
import androidx.compose.material3.ColorScheme
import a0.e0_2
import a0.m2_2
import a0.z_2
import app.ui.util.F_2
import app.ui.util.P0_2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.State
import androidx.compose.runtime.ComposerImpl
import f0.t_2
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Pattern
import l.o_2
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import q1.d_2
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape

/**
 * Being an object, the cache and reflection fields below exist once and are shared by every
 * caller.
 */
object IconsStore2 {

    /**
     * Nullable icon slot; null means it has not been filled.
     */
    var cachedIcon1: ImageVector? = null

    var cachedIcon2: ImageVector? = null
    var cachedIcon3: ImageVector? = null
    var cachedIcon4: ImageVector? = null
    /**
     * Filled on the first getToolbarCanvasSizeIcon call and returned as-is afterwards, so later
     * calls reuse one ImageVector instance.
     */
    var cachedToolbarIcon: ImageVector? = null

    /**
     * Reflective handles filled together by initRotationBuilderReflection; all three are looked up
     * again whenever any one of them is still null.
     */
    var rotationBuilderConstructor: Constructor<*>? = null
    var setRotationDegreesMethod: Method? = null
    var buildMethod: Method? = null

    fun getParcelableCompat(key: String, bundle: Bundle): Any? {
        return if (Build.VERSION.SDK_INT >= 34) {
            // On API 34 and above the lookup is delegated to b_2.b with the same key and bundle.
            b_2.b(key, bundle)
        } else {
            // Older platforms read the value untyped and return it only when it is an n.a_2
            // instance, so a missing key and a value of another type both yield null.
            val result = bundle.getParcelable<Parcelable>(key)
            if (n.a_2::class.java.isInstance(result)) result else null
        }
    }

    /**
     * Starting from rootNode.u.u, follows s()?.l links until one is null; the last element reached
     * supplies the result, whose F.d is cast to f0_2 and whose U0() must be non-null, otherwise
     * the cast or the !! throws.
     */
    fun findOutermostNode(rootNode: U_2): U_2 {
        var current_G = rootNode.u.u
        var next_G = current_G.s()?.l

        while (next_G != null) {
            current_G = next_G!!
            next_G = current_G.s()?.l
        }
        return (current_G.F.d as f0_2).U0()!!
    }

    /**
     * Returns the cached vector if present, otherwise builds it once. The 27 by 26 dp size equals
     * the 27 by 26 viewport, so path coordinates map one to one onto dp.
     */
    fun getToolbarCanvasSizeIcon(): ImageVector {
        cachedToolbarIcon?.let { return it }
        return e_2(name = "ToolBarCanvasSizeIcon", defaultWidth = 27.dp, defaultHeight = 26.dp, viewportWidth = 27f, viewportHeight = 26f).apply {
            // The fill is built by S5.b_2.i from two colour entries at 0 and 1 and two points that
            // share x = 2.357 and span y from 1.857 to 24.143, the same vertical extent as the
            // outer contour.
            path(
                fill = S5.b_2.i(
                    arrayOf(l_2(0f, Color(Color(4290758092L))), l_2(1f, Color(Color(4288915377L)))),
                    o_2.b(2.35722f, 1.85742f),
                    o_2.b(2.35722f, 24.1431f)
                ),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // First subpath: the outer outline, a rounded rectangle spanning x 2.357 to 24.643
                // and y 1.857 to 24.143.
                moveTo(x = 20.9287f, y = 1.85742f)
                curveTo(x1 = 22.98f, y1 = 1.8574f, x2 = 24.6429f, y2 = 3.5204f, x3 = 24.6429f, y3 = 5.5717f)
                verticalLineTo(y = 13.2805f)
                curveTo(x1 = 24.6431f, y1 = 13.2903f, x2 = 24.6431f, y2 = 13.3f, x3 = 24.6431f, y3 = 13.3097f)
                verticalLineTo(y = 19.8097f)
                curveTo(
                    x1 = 24.6431f, y1 = 22.203f, x2 = 22.703f, y2 = 24.1431f, x3 = 20.3098f,
                    y3 = 24.1431f
                )
                horizontalLineTo(x = 13.9644f)
                verticalLineTo(y = 24.1431f)
                horizontalLineTo(x = 6.07151f)
                curveTo(x1 = 4.0202f, y1 = 24.1431f, x2 = 2.3572f, y2 = 22.4802f, x3 = 2.3572f, y3 = 20.4289f)
                verticalLineTo(y = 5.57171f)
                curveTo(x1 = 2.3572f, y1 = 3.5204f, x2 = 4.0202f, y2 = 1.8574f, x3 = 6.0715f,
                    y3 = 1.8574f)
                horizontalLineTo(x = 20.9287f)
                close()
                // Second subpath: an inner outline covering the frame's interior except a
                // lower-right block starting near x 11.6 and y 11.1. With EvenOdd fill, points
                // inside both outlines are left unpainted, so what is painted is a thin border
                // plus that solid lower-right block.
                moveTo(x = 22.7856f, y = 11.165f)
                curveTo(x1 = 22.6846f, y1 = 11.1505f, x2 = 22.5814f, y2 = 11.1431f, x3 = 22.4765f,
                    y3 = 11.1431f)
                horizontalLineTo(x = 13.8098f)
                curveTo(x1 = 12.6132f, y1 = 11.1431f, x2 = 11.6431f, y2 = 12.1131f, x3 = 11.6431f,
                    y3 = 13.3097f)
                verticalLineTo(y = 21.9764f)
                curveTo(x1 = 11.6431f, y1 = 22.0815f, x2 = 11.6506f, y2 = 22.1849f, x3 = 11.6651f,
                    y3 = 22.2861f)
                horizontalLineTo(x = 6.07132f)
                lineTo(x = 5.93272f, y = 22.281f)
                curveTo(x1 = 4.9718f, y1 = 22.2101f, x2 = 4.2142f, y2 = 21.408f, x3 = 4.2142f,
                    y3 = 20.4289f)
                verticalLineTo(y = 5.57178f)
                lineTo(x = 4.21927f, y = 5.43318f)
                curveTo(x1 = 4.2902f, y1 = 4.4722f, x2 = 5.0923f, y2 = 3.7146f, x3 = 6.0713f,
                    y3 = 3.7146f)
                horizontalLineTo(x = 20.9285f)
                lineTo(x = 21.0671f, y = 3.71973f)
                lineTo(x = 21.2096f, y = 3.73578f)
                curveTo(x1 = 22.1019f, y1 = 3.8713f, x2 = 22.7856f, y2 = 4.6417f, x3 = 22.7856f,
                    y3 = 5.5718f)
                verticalLineTo(y = 11.165f)
                close()
            }
        }.build().also { cachedToolbarIcon = it }
    }

    /**
     * A key counts as printable only on its ACTION_DOWN event and only when its unicodeChar is not
     * an ISO control code. Keys with no character, such as arrows, report 0, which is a control
     * code, so they return false; the ACTION_UP of a letter also returns false.
     */
    fun isPrintableKey(keyEvent: KeyEvent): Boolean {
        val unicodeValue = keyEvent.unicodeChar
        return keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(unicodeValue)
    }

    /**
     * Substitutes args into each "%s" of template in order and never fails on an argument: null
     * prints as "null", and an arg whose toString throws prints as "<class@hash threw
     * ExceptionClass>" after a warning is logged. Extra args are appended in brackets and surplus
     * "%s" markers stay literal. Example: ("%s-%s", 1, 2, 3) gives "1-2 [3]"; ("%s and %s", 1)
     * gives "1 and %s".
     */
    fun formatTemplate(template: String, vararg args: Any?): String {
        val tempArgs = Array(args.size) { i ->
            val arg = args[i]
            if (arg == null) "null" else try {
                arg.toString()
            } catch (e: Exception) {
                // identityHashCode calls no method of arg, so building this fallback text cannot
                // throw the way toString just did.
                val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }

        // Capacity is only a starting estimate of 16 characters per argument; the builder grows if
        // the rendered args are longer.
        val builder = StringBuilder(template.length + (16 * args.size))
        var templateStart = 0
        var i = 0
        var placeholderStart = 0
        // Stops when either the args or the "%s" markers run out; each pass copies the literal
        // text before the marker, then the arg, and resumes two characters past the marker.
        while (i < args.size && (template.indexOf("%s", templateStart).also { placeholderStart = it }) != -1) {
            builder.append(template, templateStart, placeholderStart)
            builder.append(tempArgs[i++])
            templateStart = placeholderStart + 2
        }
        // Copies the template tail, including any unmatched "%s".
        builder.append(template, templateStart, template.length)

        // Reached only when args outnumber markers; the leftovers are listed as " [a, b, c]".
        if (i < tempArgs.size) {
            builder.append(" [")
            builder.append(tempArgs[i++])
            while (i < tempArgs.size) {
                builder.append(", ")
                builder.append(tempArgs[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * Turns the values given by headers.i("Set-Cookie") into i_2 cookies for url, dropping every
     * value that parse rejects; the result is never null and is empty when nothing parses.
     */
    fun parseSetCookies(url: n_2, headers: Vc.l_2): List<i_2> {

        // Parses one header value at time currentTimeMillis, returning null instead of throwing
        // for a missing pair, a rejected name or value, or a domain that does not fit url.
        fun String.parse(
            currentTimeMillis: Long, url: n_2
        ): i_2? {
            val cookiePairEnd = Wc.b_2.h(this, ';', 0, 0, 6)
            val pairEqualsSign = Wc.b_2.h(this, '=', 0, cookiePairEnd, 2)
            // A first segment whose '=' search ends at cookiePairEnd has no name=value pair, so
            // the whole header is rejected.
            if (pairEqualsSign == cookiePairEnd) return null
            val cookieName = Wc.b_2.z(0, pairEqualsSign, this)
            // An empty name rejects the header, as does any Wc.b_2.n result other than -1 for the
            // name or, below, for the value.
            if (cookieName.isEmpty() || Wc.b_2.n(cookieName) != -1) return null
            val cookieValue = Wc.b_2.z(pairEqualsSign + 1, cookiePairEnd, this)
            if (Wc.b_2.n(cookieValue) != -1) return null
            var pos = cookiePairEnd + 1
            val limit = length
            // Default expiry for cookies with no usable Expires or Max-Age; the same constant is
            // the ceiling applied after Max-Age arithmetic.
            var expiresAt = 253402300799999L
            // -1 marks that no Max-Age was seen; Long.MIN_VALUE marks a Max-Age of zero or less,
            // which later forces expiresAt to Long.MIN_VALUE.
            var deltaSeconds: Long = -1
            var domain: String? = null
            var path: String? = null
            var secureOnly = false
            var httpOnly = false
            // Stays true unless a Domain attribute is accepted below.
            var hostOnly = true
            var persistent = false

            // Each ';'-separated attribute is split at its first '='; an attribute without '='
            // gets the value "". Unknown names are ignored, and a repeated attribute overwrites
            // what the earlier one set.
            while (pos < limit) {
                val partDelimiterIndex = Wc.b_2.g(this, ';', pos, limit)
                val pairEqualsSignIndex = Wc.b_2.g(this, '=', pos, partDelimiterIndex)
                val name = Wc.b_2.z(pos, pairEqualsSignIndex, this)
                val value = if (pairEqualsSignIndex < partDelimiterIndex) Wc.b_2.z(
                    pairEqualsSignIndex + 1,
                    partDelimiterIndex,
                    this
                ) else ""

                when {
                    name.equals("expires", ignoreCase = true) -> {
                        try {
                            // parseExpires signals an unusable date with IllegalArgumentException;
                            // catching it leaves expiresAt and persistent as they were, so a bad
                            // Expires is simply ignored.
                            expiresAt = parseExpires(value.length, value)
                            persistent = true
                        } catch (e: IllegalArgumentException) {
                        }
                    }

                    name.equals("max-age", ignoreCase = true) -> {
                        try {
                            val parsed = value.toLong()
                            // Zero or negative values map to Long.MIN_VALUE; for example
                            // "Max-Age=0" ends with expiresAt = Long.MIN_VALUE.
                            deltaSeconds = if (parsed > 0L) parsed else Long.MIN_VALUE
                            persistent = true
                        } catch (e: NumberFormatException) {
                            // Out-of-range integers are clamped instead of ignored.
                            if (Pattern.compile("-?\\d+").matcher(value).matches()) {
                                // Example: "-99999999999999999999" becomes Long.MIN_VALUE and
                                // "99999999999999999999" becomes Long.MAX_VALUE; non-numeric text
                                // such as "abc" fails the pattern and is ignored.
                                deltaSeconds = if (value.startsWith("-")) Long.MIN_VALUE else Long.MAX_VALUE
                                persistent = true
                            }
                        }
                    }

                    name.equals("domain", ignoreCase = true) -> {
                        try {
                            // A trailing dot fails require, and a null from j4.g_2.V is turned
                            // into an exception; both land in the catch, leaving domain unset and
                            // hostOnly true. One leading dot is removed before the call.
                            require(!value.endsWith("."))
                            domain = j4.g_2.V(value.removePrefix(".")) ?: throw IllegalArgumentException()
                            hostOnly = false
                        } catch (e: IllegalArgumentException) {
                        }
                    }

                    name.equals("path", ignoreCase = true) -> {
                        // Stored as given; only values starting with "/" are used when the final
                        // path is chosen.
                        path = value
                    }

                    name.equals("secure", ignoreCase = true) -> {
                        secureOnly = true
                    }

                    name.equals("httponly", ignoreCase = true) -> {
                        httpOnly = true
                    }
                }

                pos = partDelimiterIndex + 1
            }

            // Max-Age wins over Expires: whenever one was parsed, expiresAt is recomputed from it
            // regardless of any Expires date.
            if (deltaSeconds == Long.MIN_VALUE) {
                expiresAt = Long.MIN_VALUE
            } else if (deltaSeconds != -1L) {
                // Converts seconds to milliseconds without overflowing the multiplication; e.g.
                // Max-Age=60 at currentTimeMillis 1000 gives deltaMillis 60000 and result 61000.
                val deltaMillis = if (deltaSeconds <= Long.MAX_VALUE / 1000) deltaSeconds * 1000 else Long.MAX_VALUE
                val result = currentTimeMillis + deltaMillis
                // A sum that wraps (result < currentTimeMillis) or passes the ceiling is clamped
                // to the ceiling; a deltaMillis of Long.MAX_VALUE wraps for any positive
                // currentTimeMillis and so ends at the ceiling.
                expiresAt = if (result < currentTimeMillis || result > 253402300799999L) 253402300799999L else result
            }

            // Without Domain the cookie is tied to urlHost. With Domain, urlHost must equal it or
            // end with it right after a '.', and Wc.b_2.e.b(urlHost) must be false. Example: host
            // "a.example.com" with domain "example.com" passes, since the character at index 13 -
            // 11 - 1 = 1 is '.'; host "badexample.com" fails, since index 2 holds 'd'.
            val urlHost = url.d
            val finalDomain: String
            if (domain == null) {
                finalDomain = urlHost
            } else if (urlHost == domain || (urlHost.endsWith(domain)
                        && urlHost[urlHost.length - domain.length - 1] == '.' && !Wc.b_2.e.b(urlHost))
            ) {
                finalDomain = domain
            } else {
                return null
            }

            // A finalDomain shorter than urlHost, that is a parent domain, is kept only when
            // PublicSuffixDatabase.g.a(finalDomain) returns non-null; a null result drops the
            // cookie.
            if (urlHost.length != finalDomain.length
                && PublicSuffixDatabase.g.a(finalDomain) == null
            ) {
                return null
            }

            // Without an absolute path attribute, the cookie path is the url path up to its last '/'.
            val finalCookiePath =
                if (path != null && path.startsWith("/")) {
                    path
                } else {
                    // Example: a url.b() of "/a/b/c" has its last '/' at 4, giving "/a/b"; "/c"
                    // has it at 0, giving "/".
                    val defaultPath = url.b()
                    val lastSlash = defaultPath.lastIndexOf('/')
                    if (lastSlash != 0) defaultPath.substring(0, lastSlash)
                    else "/"
                }

            return i_2(
                cookieName,
                cookieValue,
                expiresAt,
                finalDomain,
                finalCookiePath,
                secureOnly,
                httpOnly,
                persistent,
                hostOnly
            )

        }

        // Creates the list only after the first accepted cookie, so input where every header is
        // rejected returns emptyList(); otherwise returns an unmodifiable view. Each header is
        // parsed with a fresh System.currentTimeMillis().
        fun parseAll(
            url: n_2,
            setCookieHeaders: List<String>
        ): List<i_2> {
            var cookies: MutableList<i_2>? = null

            for (index in setCookieHeaders.indices) {
                val cookie = setCookieHeaders[index].parse(System.currentTimeMillis(), url) ?: continue
                if (cookies == null) cookies = ArrayList()
                cookies.add(cookie)
            }

            return if (cookies != null) Collections.unmodifiableList(cookies) else emptyList()
        }

        return parseAll(
            url,
            headers.i("Set-Cookie"),
        )
    }

    /**
     * Parses a cookie expiry date from the first [limit] characters of [s].
     */
    fun parseExpires(limit: Int, s: String): Long {
        // Skips leading delimiters; pos then points at the start of a token, a maximal run of date
        // characters as defined by dateCharacterOffset.
        var pos = dateCharacterOffset(s, 0, limit, false)

        var year = -1
        var month = -1
        var dayOfMonth = -1
        var hourOfDay = -1
        var minute = -1
        var second = -1

        // One matcher is reused for every token by narrowing its region and swapping its pattern.
        val matcher = i_2.m.matcher(s)

        // Each token fills at most one field: patterns are tried in the order time, day, month,
        // year, and a pattern is skipped once its field is set, so the first token matching a
        // field wins and later matches fall through.
        while (pos < limit) {
            val end = dateCharacterOffset(s, pos + 1, limit, true)
            matcher.region(pos, end)

            // The three groups of i_2.m give hour, minute and second; their ranges are checked
            // only after the loop.
            if (hourOfDay == -1 && matcher.usePattern(i_2.m).matches()) {
                hourOfDay = matcher.group(1).toInt()
                minute = matcher.group(2).toInt()
                second = matcher.group(3).toInt()
            } else if (dayOfMonth == -1 && matcher.usePattern(i_2.l).matches()) {
                dayOfMonth = matcher.group(1).toInt()
            } else if (month == -1 && matcher.usePattern(i_2.k).matches()) {
                val monthString = matcher.group(1).lowercase(Locale.US)
                // The month number comes from where the lowercase token occurs in i_2.k's own
                // pattern text, divided by 4; Calendar.MONTH is later set from month - 1 because
                // Calendar counts months from zero.
                month = i_2.k.pattern().indexOf(monthString) / 4
            } else if (year == -1 && matcher.usePattern(i_2.j).matches()) {
                year = matcher.group(1).toInt()
            }

            // Advances past the token's end to the start of the next token, or to limit.
            pos = dateCharacterOffset(s, end + 1, limit, false)
        }

        // Two-digit years are widened: 70..99 gain 1900 and 0..69 gain 2000, so 94 becomes 1994
        // and 5 becomes 2005. The first rule leaves year at 1970 or more, so the second never
        // applies to the same value.
        if (year in 70..99) year += 1900
        if (year in 0..69) year += 2000

        // Every failed check throws IllegalArgumentException, the type parse catches; a field
        // never found keeps -1 and fails here.
        require(year >= 1601) { "Failed requirement." }
        require(month != -1) { "Failed requirement." }
        require(dayOfMonth in 1..31) { "Failed requirement." }
        require(hourOfDay in 0..23) { "Failed requirement." }
        require(minute in 0..59) { "Failed requirement." }
        require(second in 0..59) { "Failed requirement." }

        val calendar = GregorianCalendar(Wc.b_2.d)
        // With leniency off we can't accept some invalid dates such as February 29 of a non-leap year
        calendar.isLenient = false
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = second
        calendar[Calendar.MILLISECOND] = 0

        // The non-lenient calendar rejects out-of-range combinations such as day 31 in a 30-day
        // month only when the time is computed, throwing IllegalArgumentException here, which
        // parse also catches.
        return calendar.timeInMillis
    }

    /**
     * Looks up the media3 ScaleAndRotateTransformation.Builder class, its no-argument constructor,
     * and its setRotationDegrees(float) and build methods by name. Does nothing when all three
     * fields are already set; throws ClassNotFoundException or NoSuchMethodException when the
     * class or a member is absent. The fields are assigned one at a time, so a failure part-way
     * leaves some set and the next call retries the whole lookup.
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    fun initRotationBuilderReflection() {
        if (rotationBuilderConstructor == null || setRotationDegreesMethod == null || buildMethod == null) {
            val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
            rotationBuilderConstructor = builderClass.getConstructor()
            setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", Float::class.java)
            buildMethod = builderClass.getMethod("build")
        }
    }

    /**
     * Requires a field size of exactly 4 bytes; any non-zero int is true.
     */
    fun readBoolean(parcel: Parcel, header: Int): Boolean {
        checkFieldSize(parcel, header, 4)
        return parcel.readInt() != 0
    }

    /**
     * Reads buffer.l bytes, narrowed to Int, through Hc.n_2.e.
     */
    fun readByteArray(buffer: Hc.a_2): ByteArray {
        val byteCount = buffer.l.toInt()
        return Hc.n_2.e(buffer, byteCount)
    }

    /**
     * A size of 0 means the field is null and nothing further is read. Otherwise, after reading,
     * the position is set to the field start plus size, so the next read begins at the following
     * field whatever readStrongBinder consumed. readBundle, readParcelable, readString,
     * readTypedArray and readTypedList follow the same pattern.
     */
    fun readIBinder(parcel: Parcel, header: Int): IBinder? {
        val size = readFieldSize(parcel, header)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val binder = parcel.readStrongBinder()
        parcel.setDataPosition(dataPosition + size)
        return binder
    }

    /**
     * Requires a 4-byte field.
     */
    fun readInt(parcel: Parcel, header: Int): Int {
        checkFieldSize(parcel, header, 4)
        return parcel.readInt()
    }

    /**
     * Requires an 8-byte field.
     */
    fun readLong(parcel: Parcel, header: Int): Long {
        checkFieldSize(parcel, header, 8)
        return parcel.readLong()
    }

    /**
     * Returns the field size stored in the upper half of [header], or reads it from the parcel
     * when the header marks it as stored separately.
     */
    fun readFieldSize(parcel: Parcel, header: Int): Int {
        // Example: header 0x00080003 has upper half 0x0008, so the size is 8 and nothing more is
        // read. Header 0xFFFF0003 has an all-ones upper half, so the size is the next int in the
        // parcel, consuming 4 more bytes. The Char conversion keeps the inline size unsigned, from
        // 0 to 65534.
        return if (header and -0x10000 != -0x10000) {
            (header shr 0x10).toChar().code
        } else {
            parcel.readInt()
        }
    }

    /**
     * Parses svgBytes with P0_2().f, fits the document into a sizePx square while keeping its
     * aspect ratio, and draws it into a new ARGB_8888 bitmap. Example: sizePx 100 with ratio 2
     * gives 100 by 50, and ratio 0.5 gives 50 by 100. Throws IllegalArgumentException when sv.a is
     * null.
     */
    fun renderSvgToBitmap(
        svg: d_2,
        svgBytes: ByteArray,
        sizePx: Float,
    ): ImageBitmap {
        val inputStream: InputStream = ByteArrayInputStream(svgBytes)

        val sv = P0_2().f(inputStream)

        var h = sizePx
        var w = sizePx

        if (sv.a == null) {
            throw IllegalArgumentException("SVG document is empty")
        }
        val documentWidth = sv.a(sv.b).d
        if (sv.a == null) {
            throw IllegalArgumentException("SVG document is empty")
        }
        // The ratio is documentWidth over the matching height value of the same sv.a(sv.b) result;
        // it is taken before sv.b is replaced by svg.j below.
        val aspectRatio = documentWidth / sv.a(sv.b).e

        if (aspectRatio >= 1) { // wider
            h = w / aspectRatio
        } else { // taller
            w = h * aspectRatio
        }

        sv.a?.apply {
            // r and s receive the fitted width and height before drawing, so sv.c renders at that
            // size.
            r = F_2(w)
            s = F_2(h)
        } ?: throw IllegalArgumentException("SVG document is empty")

        sv.b = svg.j
        // The pixel size of the bitmap is derived from w and h by cc.a_2.E0.
        val bitmap = Bitmap.createBitmap(cc.a_2.E0(w), cc.a_2.E0(h), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        sv.c(canvas, null)
        return bitmap.asImageBitmap()
    }

    /**
     * Reads chunk headers until one has id chunkId and returns that header. Every other chunk is
     * skipped whole, counting its 8 header bytes plus its size and the pad byte; e.g. size 5 skips
     * 14 bytes. A skip above Int.MAX_VALUE cannot be passed to input.f, so the loop breaks and the
     * exception from y2.F_2.c is thrown.
     */
    @Throws(y2.F_2::class)
    fun findWavChunk(chunkId: Int, input: Y2.k_2, scratch: v_2): F3.f_2 {
        var chunkHeader = F3.f_2.b(input, scratch)
        var id: Int
        while (true) {
            id = chunkHeader.a
            if (id == chunkId) {
                return chunkHeader
            }
            A.q_2.u("Ignoring unknown WAV chunk: ", id, "WavHeaderReader")
            val size = chunkHeader.b
            // Chunks are padded to an even number of bytes.
            var bytesToSkip = 8L + size
            if (size % 2L != 0L) {
                bytesToSkip = 9L + size
            }
            if (bytesToSkip > 2147483647L) {
                break
            }
            input.f(bytesToSkip.toInt())
            chunkHeader = F3.f_2.b(input, scratch)
        }
        throw y2.F_2.c("Chunk is too large (~2GB+) to skip; id: $id")
    }

    /**
     * Moves past the field without reading it; with the extended header form the size int has
     * already been consumed by readFieldSize, so the skip is measured from after it.
     */
    fun skipField(parcel: Parcel, header: Int) {
        val toSkip: Int = readFieldSize(parcel, header)
        parcel.setDataPosition(parcel.dataPosition() + toSkip)
    }

    /**
     * Never returns normally; always throws Lc.i_2 with a message built from index by f0.o_2.c.
     */
    fun throwUnknownField(index: Int) {
        throw Lc.i_2(f0.o_2.c(index, "An unknown field for index "))
    }

    /**
     * Reads a header whose low 16 bits must equal the expected object marker and returns the
     * absolute end offset, start plus size, for ensureAtEnd to check after the object's fields are
     * read.
     */
    fun validateObjectHeader(parcel: Parcel): Int {
        val header = parcel.readInt()
        val size = readFieldSize(parcel, header)
        val start = parcel.dataPosition()
        // toChar keeps only the low 16 bits, so the size half of the header does not affect this
        // comparison.
        if (header.toChar() != '\u4f45') {
            throw Ac.a_2("Expected object header. Got 0x" + Integer.toHexString(header), parcel)
        }
        val end = size + start
        // end < start catches Int overflow of size + start; end beyond dataSize means the declared
        // object does not fit in the parcel.
        if (end < start || end > parcel.dataSize()) {
            throw Ac.a_2(c_2.h(start, end, "Size read is invalid start=", " end="), parcel)
        }
        return end
    }

    /**
     * Example: readInt on a field whose header declares 8 bytes throws with "Expected size 4 got 8
     * (0x8)".
     */
    fun checkFieldSize(parcel: Parcel, header: Int, expectedSize: Int) {
        val actualSize = readFieldSize(parcel, header)
        if (actualSize != expectedSize) {
            throw Ac.a_2(
                "Expected size " + expectedSize + " got " + actualSize + " (0x" + Integer.toHexString(
                    actualSize
                ) + ")", parcel
            )
        }
    }

    /**
     * Composable emitted through ComposerImpl: header and body are compared by instance, while the
     * other parameter slots are put into dirty as fixed bit patterns rather than compared. It
     * hands the resolved shape, colour and elevation plus a content lambda built from header,
     * currentWidth and body to m2_2.a.
     */
    fun TopRoundedSurface(
        header: n0.b_2,
        body: n0.b_2,
        enabled: Boolean,
        modifier: Modifier,
        width: Float,
        elevation: Float,
        containerColor: Long,
        shape: Shape,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var isEnabled = enabled
        var currentWidth = width
        var currentElevation = elevation
        var currentColor = containerColor
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1089470594)
        // Each parameter owns a 3-bit slot of changed and dirty; when the caller left a slot at
        // zero, the composer is asked and 4 is recorded for a change or 2 for none in the first
        // slot, 32 or 16 in the second, and so on.
        var dirty = if ((changed and 6) == 0) {
            changed or (if (composerImpl.changedInstance(header)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(body)) 32 else 16)
        }
        var dirty2 = dirty or 0x6000
        if ((changed and 0x30000) == 0) {
            dirty2 = 0x16000 or dirty
        }
        var dirty3 = 0x180000 or dirty2
        if ((changed and 0xc00000) == 0) {
            dirty3 = 0x580000 or dirty2
        }
        val resultModifier: Modifier
        val resultShape: Shape
        // Skips only when the masked dirty bits equal the all-unchanged pattern and the composer
        // reports skipping; the previous output is then kept and the given arguments are reused
        // for the restart lambda.
        if ((0x492013 and dirty3) == 4792338 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            resultModifier = modifier
            resultShape = shape
        } else {
            composerImpl.startDefaults()
            val emptyModifier = Modifier
            val surfaceDirty: Int
            // Bit 1 of changed with valid defaults means the defaults were already applied in an
            // earlier pass, so the given values are kept.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                surfaceDirty = dirty3 and -0x1c70001
                resultModifier = modifier
                resultShape = shape
            } else {
                // defaults bit 4 forces isEnabled to true and bit 8 replaces modifier with the
                // empty Modifier; width, elevation, colour and shape are then set to 280f, z_2.b,
                // Color.f and the result of R.g_2.c(16f, 16f, 0f, 12).
                isEnabled = if ((defaults and 4) != 0) true else isEnabled
                resultModifier = if ((defaults and 8) != 0) emptyModifier else modifier
                currentWidth = 280f
                currentElevation = z_2.b
                currentColor = Color.f
                val cornerRadius = 16f
                val topRounded = R.g_2.c(cornerRadius, cornerRadius, 0.0f, 12)
                surfaceDirty = dirty3 and -0x1c70001
                resultShape = topRounded
            }
            composerImpl.endDefaults()
            m2_2.a(
                androidx.compose.foundation.layout.d_2.b(emptyModifier, 1.0f), resultShape, currentColor, 0L,
                currentElevation, currentElevation, null,
                n0.c_2.c(-35534905, A5.c_2(header, currentWidth, body), composerImpl), composerImpl,
                0xc00006 or ((surfaceDirty shr 12) and 0x380), 72
            )
        }
        // endRestartGroup returns null when no restart is needed; otherwise scope.d receives an
        // A5.b_2 built from the current values and the original changed and defaults, so a
        // recomposition calls back with the same inputs.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.d = A5.b_2(
                header, body, isEnabled, resultModifier, currentWidth, currentElevation, currentColor,
                resultShape, changed, defaults
            )
        }
    }

    /**
     * Emits one box node whose modifier paints a background and, when onClick is set, handles
     * clicks; inside, it shows the painter from o4.m_2.b(url, ...) through
     * androidx.compose.animation.a_2.b keyed on isLoaded, then invokes overlay. Two remembered
     * Boolean states, showPlaceholder and isLoaded, both start false and are handed with the
     * loading, success and error callbacks to the listener built by B5.b_2.
     */
    fun RemoteImage(
        modifier: Modifier,
        url: String,
        colorFilter: ColorFilter?,
        contentDescription: String?,
        contentScale: ContentScale,
        onClick: Function0<Unit>?,
        onLoading: Function0<Unit>?,
        onSuccess: Function0<Unit>?,
        onError: Function0<Unit>?,
        overlay: Function3?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(691222077)
        // Each set defaults bit marks an omitted parameter: 1 modifier, 4 colorFilter, 8
        // contentDescription, 0x10 contentScale, 0x20 onClick, 0x40 onLoading, 0x80 onSuccess,
        // 0x100 onError, 0x200 overlay; bit 2, url, is never tested. Omitted parameters get both
        // bits of their dirty slot set instead of a comparison.
        val modifierDefault = defaults and 1
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(url)) 32 else 16)
        }
        val colorFilterDefault = defaults and 4
        if (colorFilterDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(colorFilter)) 256 else 128)
        }
        val descriptionDefault = defaults and 8
        if (descriptionDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changed(contentDescription)) 2048 else 1024)
        }
        val scaleDefault = defaults and 0x10
        var currentScale = contentScale
        if (scaleDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changed(contentScale)) 16384 else 8192)
        }
        val onClickDefault = defaults and 0x20
        if (onClickDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onClick)) 131072 else 65536)
        }
        val onLoadingDefault = defaults and 0x40
        var currentOnLoading = onLoading
        if (onLoadingDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onLoading)) 1048576 else 524288)
        }
        val onSuccessDefault = defaults and 0x80
        if (onSuccessDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onSuccess)) 8388608 else 4194304)
        }
        val onErrorDefault = defaults and 0x100
        if (onErrorDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onError)) 67108864 else 33554432)
        }
        val overlayDefault = defaults and 0x200
        if (overlayDefault != 0) {
            dirty = dirty or 0x30000000
        } else if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(overlay)) 536870912 else 268435456)
        }
        val resultModifier: Modifier
        val resultColorFilter: ColorFilter?
        val resultDescription: String?
        val resultOnClick: Function0<Unit>?
        val resultOnSuccess: Function0<Unit>?
        val resultOnError: Function0<Unit>?
        val resultOverlay: Function3?
        if ((dirty and 0x12492493) == 306783378 && composerImpl.skipping) {
            // Reached when the skip test passes: the no-change values of all ten slots, 2 + 16 +
            // 128 + ... + 268435456, sum to 306783378, and omitted parameters match too because
            // their forced bits include each slot's low bit.
            composerImpl.skipToGroupEnd()
            resultModifier = modifier
            resultColorFilter = colorFilter
            resultDescription = contentDescription
            resultOnClick = onClick
            resultOnSuccess = onSuccess
            resultOnError = onError
            resultOverlay = overlay
        } else {
            // Defaults are applied here: omitted values become Modifier, null, O0.i_2.b for
            // contentScale, or r.a for overlay.
            resultModifier = if (modifierDefault != 0) Modifier else modifier
            resultColorFilter = if (colorFilterDefault != 0) null else colorFilter
            resultDescription = if (descriptionDefault != 0) null else contentDescription
            currentScale = if (scaleDefault != 0) O0.i_2.b else currentScale
            resultOnClick = if (onClickDefault != 0) null else onClick
            if (onLoadingDefault != 0) {
                currentOnLoading = null
            }
            resultOnSuccess = if (onSuccessDefault != 0) null else onSuccess
            resultOnError = if (onErrorDefault != 0) null else onError
            resultOverlay = if (overlayDefault != 0) r.a else overlay
            composerImpl.startReplaceGroup(734510772)
            // rememberedValue returns Composer.Empty on the first composition, so each state is
            // created once and then reused across recompositions.
            var placeholderState = composerImpl.rememberedValue()
            val empty = Composer.Empty
            val policy = structuralEqualityPolicy()
            if (placeholderState == empty) {
                placeholderState = mutableStateOf(false, policy)
                composerImpl.updateRememberedValue(placeholderState)
            }
            val showPlaceholder = placeholderState as MutableState
            var loadedState = c_2.f(composerImpl, false, 734512724)
            if (loadedState == empty) {
                loadedState = mutableStateOf(false, policy)
                composerImpl.updateRememberedValue(loadedState)
            }
            val isLoaded: State = loadedState as MutableState
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(734515386)
            val background: Long
            // While showPlaceholder is true the background is one of two colours chosen by
            // zd.c_2.z; otherwise it is Color.m.
            if (showPlaceholder.value as Boolean) {
                composerImpl.startReplaceGroup(1159017058)
                background = if (zd.c_2.z(composerImpl)) H5.h_2.h0 else H5.j_2.g0
                composerImpl.endReplaceGroup()
            } else {
                background = Color.m
            }
            composerImpl.endReplaceGroup()
            var imageModifier = androidx.compose.foundation.a_2.b(resultModifier, background, RectangleShape)
            composerImpl.startReplaceGroup(734517990)
            // The click handler is enabled only once isLoaded is true and is rebuilt only when the
            // onClick slot recorded a change (131072) or nothing was remembered yet.
            if (resultOnClick != null) {
                val clickEnabled = isLoaded.value as Boolean
                composerImpl.startReplaceGroup(734521146)
                val onClickChanged = (0x70000 and dirty) == 131072
                var clickHandler = composerImpl.rememberedValue()
                if (onClickChanged || clickHandler == empty) {
                    clickHandler = A5.h_2(9, resultOnClick)
                    composerImpl.updateRememberedValue(clickHandler)
                }
                val clickLambda = clickHandler as Function0<*>
                composerImpl.endReplaceGroup()
                imageModifier = androidx.compose.foundation.a_2.e(imageModifier, null, clickLambda, clickEnabled, 6)
            }
            composerImpl.endReplaceGroup()
            // Node emission: a reusable node is created on first insertion and reused later, then
            // its measure policy, composition locals, key hash and materialized modifier are
            // written; the key hash is rewritten only when inserting or when it differs from the
            // remembered one. endNode closes the node after its children.
            val measurePolicy: H_2 = p_2.e(r0.b_2.n, false)
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = r0.r.d(imageModifier, composerImpl)
            val constructor = Q0.k_2.b
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            t_2.Z(Q0.k_2.f, composerImpl, measurePolicy)
            t_2.Z(Q0.k_2.e, composerImpl, localMap)
            val setCompositeKeyHash = Q0.k_2.g
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                c_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            t_2.Z(Q0.k_2.d, composerImpl, materialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            composerImpl.startReplaceGroup(1642537061)
            // The listener is rebuilt when any of onLoading, onSuccess or onError recorded a
            // change; 1048576, 8388608 and 67108864 are the change marks of those three slots.
            val callbacksChanged = ((0x380000 and dirty) == 1048576) or ((0x1c00000 and dirty) == 8388608) or
                    ((0xe000000 and dirty) == 67108864)
            var stateListener = composerImpl.rememberedValue()
            if (callbacksChanged || stateListener == empty) {
                stateListener = B5.b_2(currentOnLoading, resultOnSuccess, resultOnError, showPlaceholder, isLoaded, 0)
                composerImpl.updateRememberedValue(stateListener)
            }
            val onState = stateListener as Function1<*, *>
            composerImpl.endReplaceGroup()
            val painter = o4.m_2.b(url, onState, composerImpl, 26)
            androidx.compose.animation.a_2.b(
                isLoaded.value as Boolean, null, C.Y.a(T0_2(500, null, 6), 2), null, null,
                n0.c_2.c(
                    -1970771429,
                    B5.d_2(painter, resultDescription, currentScale, resultColorFilter, 0),
                    composerImpl
                ),
                composerImpl, 196992
            )
            composerImpl.startReplaceGroup(1642580797)
            if (resultOverlay != null) {
                // The overlay receives the box scope and a changed value carrying the overlay
                // slot's bits moved down into the second slot.
                resultOverlay.invoke(boxScope, composerImpl, ((dirty shr 24) and 0x70) or 6)
            }
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // scope.d gets B5.c_2 with the resolved values, so a restart runs with defaults
            // already applied while still passing the original defaults mask.
            scope.d = B5.c_2(
                resultModifier, url, resultColorFilter, resultDescription, currentScale, resultOnClick,
                currentOnLoading, resultOnSuccess, resultOnError, resultOverlay, changed, defaults
            )
        }
    }

    /**
     * Forwards to d8.b_2.a with title, text, null, both button texts, onConfirm, and onDismiss
     * passed twice, remapping the change bits to the callee's parameter order.
     */
    fun ConfirmDialog(
        onConfirm: Function0<Unit>,
        onDismiss: Function0<Unit>,
        title: String,
        text: String,
        confirmButtonText: String,
        dismissButtonText: String,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-712863590)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changedInstance(onConfirm)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(title)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changed(text)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changed(confirmButtonText)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(dismissButtonText)) 131072 else 65536)
        }
        // Unchanged slots contribute 2, 16, 128, 1024, 8192 and 65536, which sum to 74898, so this
        // test passes only when no argument changed and the composer is skipping.
        if ((0x12493 and dirty) == 74898 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // Rearranges the six slots into the callee's order, which lists title first; e.g.
            // (dirty shr 6) and 0x7e moves the title and text slots into the callee's first two
            // slots.
            val shiftedRight = dirty shr 3
            val shiftedLeft = dirty shl 15
            d8.b_2.a(
                title, text, null, confirmButtonText, dismissButtonText, onConfirm, onDismiss, onDismiss,
                composerImpl,
                ((dirty shr 6) and 0x7e) or (shiftedRight and 0x1c00) or (shiftedRight and 0xe000) or
                        (0x70000 and shiftedLeft) or (shiftedLeft and 0x380000) or ((dirty shl 18) and 0x1c00000),
                4
            )
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.d = H6.k_2(onConfirm, onDismiss, title, text, confirmButtonText, dismissButtonText, changed, 1)
        }
    }

    /** Packs [value] into the upper 32 bits, leaving the lower 32 bits zero. */
    fun packToHigh(value: Int): Long {
        I0.a_2.n
        // Example: 3 becomes 0x0000000300000000; a negative value fills the upper half with its
        // two's-complement bits, which unpackHigh recovers because shr keeps the sign.
        return (value.toLong() shl 32) or (0L and 0xffffffffL)
    }

    /**
     * The threshold slot is always marked with 0x30, and the remembered effect is built with 5 as
     * its second argument. The listState slot is compared with changed or changedInstance
     * depending on bit 8 of changed. The effect is rebuilt when any input slot recorded a change
     * and is then passed to t_2.f together with listState.
     */
    fun LoadMoreEffect(
        listState: C_2,
        threshold: Int,
        onLoadMore: Function0<Unit>,
        composer: Composer,
        changed: Int
    ) {
        var currentThreshold = threshold
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1655137250)
        var dirty = (if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.changed(listState) else composerImpl.changedInstance(listState)) 4 else 2) or changed
        } else {
            changed
        }) or 0x30
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onLoadMore)) 256 else 128)
        }
        if ((dirty and 0x93) == 146 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startReplaceGroup(-1182233284)
            val inputsChanged = ((dirty and 0xe) == 4 || ((dirty and 8) != 0 && composerImpl.changedInstance(listState))) or
                    ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
            var effect = composerImpl.rememberedValue()
            if (inputsChanged || effect == Composer.Empty) {
                effect = unnamed.a_2(listState, 5, onLoadMore, null)
                composerImpl.updateRememberedValue(effect)
            }
            val loadMore = effect as Function2
            composerImpl.endReplaceGroup()
            C_2.u
            t_2.f(loadMore, composerImpl, listState)
            currentThreshold = 5
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.d = O6.n_2(listState, currentThreshold, onLoadMore, changed)
        }
    }

    /**
     * Emits three nested nodes: an outer column carrying the press-scale and gesture handling, a
     * box sized from currentSize by x0.e_2.b and x0.e_2.e, and an inner box with 30f padding,
     * background, border and 12f corners that hosts content. defaults bit 8 replaces size with
     * mb.f_2.c(80f, 80f). The label slot is forced to 0x180, and on a non-skipped pass resultLabel
     * becomes null.
     */
    fun SelectableTile(
        modifier: Modifier,
        selected: Boolean,
        label: String?,
        size: Long,
        content: n0.b_2,
        onSelected: Function0<Unit>,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var currentSize = size
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-321048268)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(selected)) 32 else 16)
        }
        var dirty2 = dirty or 0x180
        val sizeDefault = defaults and 8
        if (sizeDefault != 0) {
            dirty2 = dirty or 0xd80
        } else if ((changed and 0xc00) == 0) {
            dirty2 = dirty2 or (if (composerImpl.changed(currentSize)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty2 = dirty2 or (if (composerImpl.changedInstance(content)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty2 = dirty2 or (if (composerImpl.changedInstance(onSelected)) 131072 else 65536)
        }
        val resultLabel: String?
        if ((0x12493 and dirty2) == 74898 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            resultLabel = label
        } else {
            if (sizeDefault != 0) {
                currentSize = mb.f_2.c(80.0f, 80.0f)
            }
            composerImpl.startReplaceGroup(-2058012546)
            // isPressed is remembered once; A5.K_2 receives it together with onSelected, and the
            // scale target is 0.96f while it is true and 1.0f otherwise.
            var pressedState = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (pressedState == empty) {
                pressedState = mutableStateOf(false, structuralEqualityPolicy())
                composerImpl.updateRememberedValue(pressedState)
            }
            val isPressed = pressedState as MutableState
            composerImpl.endReplaceGroup()
            val backgroundTarget: Long
            // Target colours depend on selected and on the c_2.B check of the ColorScheme read
            // from e0_2.a, choosing an H5.h_2 or an H5.j_2 value.
            if (selected) {
                composerImpl.startReplaceGroup(-2058007394)
                backgroundTarget = if (c_2.B(composerImpl.consume(e0_2.a) as ColorScheme, composerImpl, -936870730, composerImpl)) H5.h_2.j else H5.j_2.j
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-2058004868)
                backgroundTarget = if (c_2.B(composerImpl.consume(e0_2.a) as ColorScheme, composerImpl, 515223606, composerImpl)) H5.h_2.i else H5.j_2.i
                composerImpl.endReplaceGroup()
            }
            composerImpl.endReplaceGroup()
            // backgroundColor and borderColor are State values read only when tileModifier is
            // built, so their current values at that moment decide the tile's look.
            val backgroundColor: State = m0_2.a(backgroundTarget, D.f_2.p(400, 0, null, 6), null, composerImpl, 48, 12)
            composerImpl.startReplaceGroup(-2057999724)
            val borderTarget: Long
            if (selected) {
                borderTarget = if (c_2.B(composerImpl.consume(e0_2.a) as ColorScheme, composerImpl, 526977046, composerImpl)) H5.h_2.k else H5.j_2.k
                composerImpl.endReplaceGroup()
            } else {
                borderTarget = Color.m
            }
            composerImpl.endReplaceGroup()
            val borderColor: State = m0_2.a(borderTarget, D.f_2.p(200, 0, null, 6), null, composerImpl, 48, 12)
            val contentTarget: Long
            if (selected) {
                composerImpl.startReplaceGroup(-2057991194)
                contentTarget = if (c_2.B(composerImpl.consume(e0_2.a) as ColorScheme, composerImpl, 526977046, composerImpl)) H5.h_2.k else H5.j_2.k
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-2057989432)
                contentTarget = if (c_2.B(composerImpl.consume(e0_2.a) as ColorScheme, composerImpl, 1037589046, composerImpl)) H5.h_2.e else H5.j_2.e
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
            }
            m0_2.a(contentTarget, D.f_2.p(200, 0, null, 6), null, composerImpl, 48, 12)
            val borderWidth: State = D.j_2.a(if (selected) 1f else 0f, D.f_2.p(200, 0, null, 6), composerImpl, 48, 12)
            val scale: State = D.j_2.b(
                if (isPressed.value as Boolean) 0.96f else 1.0f, D.f_2.p(400, 0, null, 6),
                null, composerImpl, 48, 28
            )
            val verticalArrangement = J.j_2.d
            val horizontalAlignment = r0.b_2.w
            val columnModifier = androidx.compose.foundation.layout.d_2.l(
                androidx.compose.foundation.layout.d_2.s(modifier.j(androidx.compose.foundation.layout.d_2.b), false, 3),
                x0.e_2.e(currentSize), x0.e_2.b(currentSize)
            )
            val scaleValue = (scale.value as Number).toFloat()
            val scaledModifier = a5.f_2.C(columnModifier, scaleValue, scaleValue)
            val unit = Unit
            composerImpl.startReplaceGroup(-2057966263)
            // The gesture handler is rebuilt only when the onSelected slot recorded a change
            // (131072) or none exists yet.
            val onSelectedChanged = (0x70000 and dirty2) == 131072
            var gestureHandler = composerImpl.rememberedValue()
            if (onSelectedChanged || gestureHandler == empty) {
                gestureHandler = A5.K_2(isPressed, onSelected, null)
                composerImpl.updateRememberedValue(gestureHandler)
            }
            val pressGesture = gestureHandler as Function2
            composerImpl.endReplaceGroup()
            val inputModifier = A_2.a(scaledModifier, unit, pressGesture)
            val columnPolicy = J.x_2.a(verticalArrangement, horizontalAlignment, composerImpl, 54)
            val columnKeyHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnMaterialized = r0.r.d(inputModifier, composerImpl)
            val constructor = Q0.k_2.b
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = Q0.k_2.f
            t_2.Z(setMeasurePolicy, composerImpl, columnPolicy)
            val setLocals = Q0.k_2.e
            t_2.Z(setLocals, composerImpl, columnLocals)
            val setKeyHash = Q0.k_2.g
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                c_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = Q0.k_2.d
            t_2.Z(setModifier, composerImpl, columnMaterialized)
            val emptyModifier = Modifier
            val boxModifier = androidx.compose.foundation.layout.d_2.o(
                androidx.compose.foundation.layout.d_2.c(emptyModifier, x0.e_2.b(currentSize)),
                x0.e_2.e(currentSize)
            )
            val boxPolicy: H_2 = p_2.e(r0.b_2.q, false)
            val boxKeyHash = composerImpl.compoundKeyHash
            val boxLocals = composerImpl.currentCompositionLocalMap
            val boxMaterialized = r0.r.d(boxModifier, composerImpl)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            t_2.Z(setMeasurePolicy, composerImpl, boxPolicy)
            t_2.Z(setLocals, composerImpl, boxLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                c_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            t_2.Z(setModifier, composerImpl, boxMaterialized)
            val padding = 30f
            val paddedModifier = androidx.compose.foundation.layout.d_2.p(
                androidx.compose.foundation.layout.d_2.e(emptyModifier, padding, 0.0f, 2), padding, 0.0f, 2
            )
            val background = (backgroundColor.value as Color).a
            val cornerRadius = 12f
            val tileModifier = l7.a_2.f(
                dd.l_2.P(
                    androidx.compose.foundation.a_2.b(paddedModifier, background, R.g_2.b(cornerRadius)),
                    (borderWidth.value as q1.e_2).j, (borderColor.value as Color).a, R.g_2.b(cornerRadius)
                ),
                R.g_2.b(cornerRadius)
            )
            val innerPolicy: H_2 = p_2.e(r0.b_2.j, false)
            val innerKeyHash = composerImpl.compoundKeyHash
            val innerLocals = composerImpl.currentCompositionLocalMap
            val innerMaterialized = r0.r.d(tileModifier, composerImpl)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            t_2.Z(setMeasurePolicy, composerImpl, innerPolicy)
            t_2.Z(setLocals, composerImpl, innerLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) {
                c_2.v(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
            }
            t_2.Z(setModifier, composerImpl, innerMaterialized)
            // content gets the box scope and the content slot's bits moved from bits 13 to 15 down
            // into the second slot.
            content.invoke(androidx.compose.foundation.layout.b_2.a, composerImpl, ((dirty2 shr 9) and 0x70) or 6)
            // The three endNode calls close the inner box, the middle box and, after an empty
            // group, the outer column, in reverse order of opening.
            composerImpl.endNode()
            composerImpl.endNode()
            composerImpl.startReplaceGroup(947851096)
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
            resultLabel = null
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.d = A5.H_2(modifier, selected, resultLabel, currentSize, content, onSelected, changed, defaults)
        }
    }

    /**
     * Reads the inherited tonal elevation from X.r.b, adds elevation, and provides both
     * Color(contentColor) and the summed value to a content lambda through t_2.b. defaults bit 2
     * makes the shape RectangleShape and bit 0x20 makes elevation 0f; on that defaults path border
     * becomes null whatever was passed.
     */
    fun TonalSurface(
        modifier: Modifier,
        shape: Shape,
        color: Long,
        contentColor: Long,
        border: y_2?,
        elevation: Float,
        content: n0.b_2,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1412203386)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        val shapeDefault = defaults and 2
        var currentShape = shape
        if (shapeDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(shape)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(color)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changed(contentColor)) 2048 else 1024)
        }
        var dirty2 = dirty or 0x6000
        val elevationDefault = defaults and 0x20
        var currentElevation = elevation
        if (elevationDefault != 0) {
            dirty2 = 0x36000 or dirty
        } else if ((0x30000 and changed) == 0) {
            dirty2 = dirty2 or (if (composerImpl.changed(currentElevation)) 131072 else 65536)
        }
        val resultBorder: y_2?
        val finalDirty = if ((0x180000 and changed) == 0) {
            dirty2 or (if (composerImpl.changedInstance(content)) 1048576 else 524288)
        } else {
            dirty2
        }
        // Unchanged slots give 2 + 16 + 128 + 1024, plus 8192 from the border slot's forced
        // 0x6000, plus 65536 + 524288, which is 599186.
        if ((finalDirty and 0x92493) == 599186 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            resultBorder = border
        } else {
            composerImpl.startDefaults()
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                resultBorder = border
            } else {
                if (shapeDefault != 0) {
                    currentShape = RectangleShape
                }
                resultBorder = null
                if (elevationDefault != 0) {
                    currentElevation = 0f
                }
            }
            composerImpl.endDefaults()
            val tonalElevation = X.r.b
            // Example: an inherited elevation of 2 plus elevation 3 gives 5, and a TonalSurface
            // nested inside then starts from 5.
            val absoluteElevation = (composerImpl.consume(tonalElevation) as q1.e_2).j + currentElevation
            val provided = arrayOf(
                X.l_2.a.a(Color(contentColor)),
                tonalElevation.a(q1.e_2(absoluteElevation))
            )
            t_2.b(
                provided,
                n0.c_2.c(
                    -1822160838,
                    X.z_2(modifier, currentShape, color, absoluteElevation, resultBorder, currentElevation, content),
                    composerImpl
                ),
                composerImpl, 56
            )
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.d = X.A_2(modifier, currentShape, color, contentColor, resultBorder, currentElevation, content, changed, defaults)
        }
    }

    /**
     * messageStart is left-aligned and padded to 22 characters, and longer text is kept whole;
     * e.g. queue.b "Q" and "starting" produce "Q starting" followed by padding, ": " and task.a.
     */
    fun logTaskEvent(task: Yc.a_2, queue: Yc.c_2, messageStart: String) {
        Yc.e_2.i.fine(queue.b + " " + String.format("%-22s", messageStart) + ": " + task.a)
    }

    /**
     * Each otherFormats lambda runs against a fresh builder.l(), and the b list it collects is
     * wrapped in Dc.g_2, keeping input order. mainFormat is handled the same way, and one Dc.b_2
     * combining main with the alternatives is appended to builder.a(); nothing from the
     * sub-builders is added to builder directly.
     */
    fun appendAlternativeParsing(
        builder: Bc.b_2,
        otherFormats: Array<out (Bc.b_2) -> Unit>,
        mainFormat: (Bc.b_2) -> Unit
    ) {
        val formats = ArrayList<Dc.g_2>(otherFormats.size)
        for (format in otherFormats) {
            val otherBuilder = builder.l()
            format.invoke(otherBuilder)
            val container = otherBuilder.a()
            formats.add(Dc.g_2(container.b))
        }
        val mainBuilder = builder.l()
        mainFormat.invoke(mainBuilder)
        val container = mainBuilder.a()
        val main = Dc.g_2(container.b)
        builder.a().f(Dc.b_2(main, formats))
    }

    /**
     * Runs format against a fresh builder.l() and appends one Dc.r pairing onZero with the wrapped
     * result to builder's own container.
     */
    fun appendOptional(builder: Bc.b_2, onZero: String, format: (Bc.b_2) -> Unit) {
        val container = builder.a()
        val optionalBuilder = builder.l()
        format.invoke(optionalBuilder)
        val optionalContainer = optionalBuilder.a()
        val optionalFormat = Dc.g_2(optionalContainer.b)
        container.f(Dc.r(onZero, optionalFormat))
    }

    /**
     * Wraps whatever has been appended to builder.a() so far, in order.
     */
    fun buildFormat(builder: Bc.b_2): Dc.e_2 {
        val formats = builder.a().b
        return Dc.e_2(formats)
    }

    fun appendLiteral(builder: Bc.b_2, value: String) {
        builder.a().f(Dc.i_2(value))
    }

    /**
     * Returns false for any first chunk id other than the two accepted ones and for any other form
     * type; exceptions from the reads reach the caller. The form type is the four bytes that
     * source.h puts into scratch.a, taken by scratch.g() after scratch.F(0).
     */
    fun sniffWavHeader(source: Y2.k_2): Boolean {
        val scratch = v_2(8)
        val chunkId = F3.f_2.b(source, scratch).a
        // "RIFF" or "RF64"
        if (chunkId != 1380533830 && chunkId != 1380333108) {
            return false
        }

        source.h(scratch.a, 0, 4, false)
        scratch.F(0)
        val formType = scratch.g()

        // "WAVE"
        if (formType != 0x57415645) {
            B2.b_2.o("WavHeaderReader", "Unsupported form type: $formType")
            return false
        }
        return true
    }

    /**
     * All four bounds are inclusive: x between rect.a and rect.c, y between rect.b and rect.d, so
     * a point on an edge counts as inside.
     */
    fun containsPoint(rect: Rect, x: Float, y: Float): Boolean {
        val left = rect.a
        return x <= rect.c && left <= x && y <= rect.d && rect.b <= y
    }

    /**
     * Same size-then-seek pattern as readIBinder: size 0 gives null without reading, otherwise
     * reading resumes at the field start plus size.
     */
    fun readBundle(parcel: Parcel, header: Int): Bundle? {
        val size = readFieldSize(parcel, header)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val bundle = parcel.readBundle()
        parcel.setDataPosition(dataPosition + size)
        return bundle
    }

    /**
     * creator builds the value from the parcel; the result is cast to Parcelable? and the position
     * is then set past the field.
     */
    fun readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<*>): Parcelable? {
        val size = readFieldSize(parcel, header)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val parcelable = creator.createFromParcel(parcel) as Parcelable?
        parcel.setDataPosition(dataPosition + size)
        return parcelable
    }

    /**
     * A zero size yields null without reading; otherwise the read is followed by a seek to the
     * field's end.
     */
    fun readString(parcel: Parcel, header: Int): String? {
        val size = readFieldSize(parcel, header)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val value = parcel.readString()
        parcel.setDataPosition(dataPosition + size)
        return value
    }

    /**
     * Null for size 0; otherwise the array is created from the parcel and the position is set past
     * the field.
     */
    fun <T> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
        val size = readFieldSize(parcel, header)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val values = parcel.createTypedArray(creator)
        parcel.setDataPosition(dataPosition + size)
        return values
    }

    /**
     * Null for size 0; otherwise the list is created from the parcel and the position is set past
     * the field.
     */
    fun <T> readTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
        val size = readFieldSize(parcel, header)
        val dataPosition = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val list = parcel.createTypedArrayList(creator)
        parcel.setDataPosition(dataPosition + size)
        return list
    }

    /**
     * Returns the index of the next date character in [input], or of the next non-date
     * character when [invert] is true, or [limit] if there is none.
     */
    fun dateCharacterOffset(input: String, pos: Int, limit: Int, invert: Boolean): Int {
        // Date characters are digits, ASCII letters, ':', control characters other than tab, and
        // anything from 0x7f up; space, tab, ',', '-' and '/' are delimiters. Example on "Wed,
        // 09": from 0 with invert false returns 0; from 1 with invert true returns 3, the comma.
        for (i in pos until limit) {
            val c = input[i]
            val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
                    c in '0'..'9' ||
                    c in 'a'..'z' ||
                    c in 'A'..'Z' ||
                    c == ':'
            if (dateCharacter == !invert) return i
        }
        return limit
    }

    /**
     * Decodes the image data and rotates it according to its EXIF orientation.
     */
    @Throws(IOException::class)
    fun decodeRotatedBitmap(length: Int, content: ByteArray): Bitmap {
        // Decodes the first length bytes, throwing the exception from y2.F_2.a when decoding
        // yields null; the orientation is read from the whole content array, and an unreadable
        // value keeps orientation 1.
        var rotation = 0
        var bitmap: Bitmap = BitmapFactory.decodeByteArray(content, 0, length, null)
            ?: throw y2.F_2.a(IllegalStateException(), "Could not decode image data")

        val exif = ByteArrayInputStream(content).use { exifStream ->
            d2.g_2(exifStream)
        }
        val orientationAttribute = exif.c("Orientation")
        var orientation = 1
        if (orientationAttribute != null) {
            try {
                orientation = orientationAttribute.e(exif.f)
            } catch (e: NumberFormatException) {
            }
        }
        // Orientation values 3 and 4 rotate 180 degrees, 6 and 7 rotate 90, and 5 and 8 rotate
        // 270; 1, 2 and any other value leave the bitmap as decoded.
        when (orientation) {
            3, 4 -> rotation = 180
            5, 8 -> rotation = 270
            6, 7 -> rotation = 90
        }

        if (rotation != 0) {
            // createBitmap with the rotation matrix returns a new bitmap whose width and height
            // swap for 90 and 270 degrees, e.g. 400 by 300 becomes 300 by 400; filtering is off.
            val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
            bitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                false
            )
        }
        return bitmap
    }

    /**
     * Decodes form-encoded text as UTF-8, so "+" becomes a space and "%26" becomes "&"; malformed
     * escapes make URLDecoder throw IllegalArgumentException.
     */
    @Throws(UnsupportedEncodingException::class)
    fun urlDecode(value: String): String {
        return URLDecoder.decode(value, "UTF-8")
    }

    /**
     * Form-encodes with UTF-8: "a b&c" becomes "a+b%26c", while letters, digits and ".-*_" stay as
     * they are.
     */
    fun urlEncode(value: String): String {
        return URLEncoder.encode(value, "UTF-8")
    }

    /**
     * Throws unless reading stopped exactly at end, the value returned by validateObjectHeader;
     * reading too little fails as well as reading too much.
     */
    fun ensureAtEnd(parcel: Parcel, end: Int) {
        if (parcel.dataPosition() != end) {
            throw Ac.a_2(f0.o_2.c(end, "Overread allowed size end="), parcel)
        }
    }

    /** Formats a duration in nanoseconds as a right-aligned value in s, ms or µs. */
    fun formatNanos(nanos: Long): String {
        // Picks the unit by magnitude and rounds half away from zero in it. Examples: 1_500_000
        // gives (1_500_000 + 500_000) / 1_000_000 = 2, "2 ms"; 999_499 gives "999 µs", while
        // 999_500 already gives "1 ms"; -1_500_000 gives "-2 ms". Seconds carry a trailing space,
        // so every unit takes three characters.
        val text = when {
            nanos <= -999_500_000L -> "${(nanos - 500_000_000) / 1_000_000_000} s "
            nanos <= -999_500L -> "${(nanos - 500_000) / 1_000_000} ms"
            nanos <= 0L -> "${(nanos - 500) / 1000} \u00b5s"
            nanos < 999_500L -> "${(nanos + 500) / 1000} \u00b5s"
            nanos < 999_500_000L -> "${(nanos + 500_000) / 1_000_000} ms"
            else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
        }
        // "%6s" right-aligns to six characters, so "2 ms" becomes "  2 ms"; longer text is not
        // cut.
        return String.format("%6s", text)
    }

    /**
     * Takes the upper 32 bits, the inverse of packToHigh: unpackHigh(packToHigh(-7)) is -7.
     */
    fun unpackHigh(value: Long): Int {
        return (value shr 32).toInt()
    }
}
