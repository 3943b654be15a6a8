/*
 * Implements several small interfaces in one class. It parses a settings JSON object into
 * Settings, builds a BackendConfig table keyed by EncodingMode, and reads an elapsed-realtime
 * clock, while record, onTrim and toPx do no work. Its companion keeps a timeout queue:
 * scheduleTimeout inserts nodes in order of remaining time and signals TimeoutNode.condition when
 * a node lands at the front, and awaitTimeout waits on that condition and unlinks the first
 * expired node. The companion also converts HSV values into packed colors.
 */
package app.settings3

import android.os.SystemClock
import app.render.decoders.ProfileInstallerBridge
import app.colorspace.ColorModels
import app.context.ContextKey
import app.events.EventSink
import app.graphics.ColorBuilder
import app.graphics.ColorConstants
import app.lifecycle.TrimListener
import app.logging.LogLevel
import app.provider.ValueProvider
import app.scheduler.BackendConfig
import app.scheduler.BackendConfigHolder
import app.scheduler.DeviceFlag
import app.settings.FeatureFlagData
import app.settings.SessionData
import app.settings.Settings
import app.settings.SettingsJsonTransform
import app.shape.CornerSizing
import app.encoding.SharedHelpers
import app.timeout.TimeoutNode
import app.timeout.TimeoutWatchdog
import app.timing.MonotonicClock
import app.model.EncodingMode
import app.unit.ScreenDensity
import app.util.ThrowHelpers
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class SettingsProvider(
    // Selects the behaviour of toString; 4 is the zero corner size
    @JvmField val variant: Int
) : EventSink, TrimListener, ContextKey, CornerSizing, ValueProvider, MonotonicClock, SettingsJsonTransform {

    fun logDebug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    fun log(level: LogLevel, msg: String) {
        // Nothing is displayed; the level comparison has no effect
        LogLevel.NONE.compareTo(level)
    }

    @Throws(JSONException::class)
    override fun parseSettings(helpers: SharedHelpers, obj: JSONObject): Settings {
        obj.optInt("settings_version", 0)
        // Missing keys fall back to defaults: one hour of caching, 10 uploads per minute, and a
        // backoff base of 1.2 with 60-second steps.
        val cacheDuration = obj.optInt("cache_duration", 3600)
        val eventUploadRate = obj.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val eventUploadBackoffBase = obj.optDouble("on_demand_backoff_base", 1.2)
        val eventUploadBackoffStep = obj.optInt("on_demand_backoff_step_duration_seconds", 60)
        // session settings
        val sessionObj =
            if (obj.has("session")) obj.getJSONObject("session") else JSONObject()
        // An absent session object is replaced by an empty one, so the limit then defaults to 8.
        val maxCustomExceptionEvents =
            sessionObj.optInt("max_custom_exception_events", 8)
        val sessionData = SessionData(maxCustomExceptionEvents)

        // Unlike session, features is required: getJSONObject throws JSONException when it is
        // missing or is not an object.
        val featuresObj = obj.getJSONObject("features")
        val collectReportsEnabled = featuresObj.optBoolean("collect_reports", true)
        val collectAnrEnabled = featuresObj.optBoolean("collect_anrs", false)
        val collectBuildIdsEnabled = featuresObj.optBoolean("collect_build_ids", false)

        val featureFlagData = FeatureFlagData(
            collectReportsEnabled,
            collectAnrEnabled,
            collectBuildIdsEnabled
        )

        // An explicit expires_at wins; otherwise expiry is now plus cache_duration seconds, so the
        // default 3600 gives now + 3,600,000 ms. The 1000L factor widens the product to Long
        // before it can overflow Int.
        val expiresAtMillis =
            if (obj.has("expires_at")) obj.optLong("expires_at") else {
                cacheDuration * 1000L + System.currentTimeMillis()
            }

        return Settings(
            expiresAtMillis,
            sessionData,
            featureFlagData,
            eventUploadRate,
            eventUploadBackoffBase,
            eventUploadBackoffStep
        )
    }

    override fun get(): Any {
        // Pairs a new ProfileInstallerBridge with a delay table: DEFAULT waits 30 s between
        // requests, HIGHEST waits 1 s, and VERY_LOW waits a full day and is disabled by
        // DEVICE_IDLE. All three entries expire after one day.
        val clock = ProfileInstallerBridge()

        val eventUploadRates = HashMap<EncodingMode, BackendConfig>().apply {
            this[EncodingMode.DEFAULT] = BackendConfig(
                delayBetweenRequestsMs = 30000L,
                expiryTimeMs = 86400000L,
                disabledBy = Collections.emptySet<DeviceFlag>()
            )

            this[EncodingMode.HIGHEST] =
                BackendConfig(
                    delayBetweenRequestsMs = 1000L,
                    expiryTimeMs = 86400000L,
                    disabledBy = Collections.emptySet<DeviceFlag>()
                )

            this[EncodingMode.VERY_LOW] =
                BackendConfig(
                    delayBetweenRequestsMs = 86400000L,
                    expiryTimeMs = 86400000L,
                    disabledBy = Collections.unmodifiableSet(
                        HashSet(
                            Arrays.asList(DeviceFlag.DEVICE_IDLE)
                        )
                    )
                )
        }
        // Only the counts are compared, so adding an EncodingMode without an entry here makes
        // every call throw IllegalStateException.
        if (eventUploadRates.keys.size < EncodingMode.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return BackendConfigHolder(
            delayedEventUploadRateBackOff = clock,
            backEndConfigs = eventUploadRates
        )
    }

    override fun record(i: Int, serializable: Serializable) {
    }

    /**
     * Elapsed realtime keeps counting through deep sleep and is unaffected by wall-clock changes.
     */
    override fun now(): Long = SystemClock.elapsedRealtime()

    /**
     * Every shape size maps to 0 pixels, whatever the density.
     */
    override fun toPx(shapeSize: Long, density: ScreenDensity): Float {
        return 0.0f
    }

    override fun onTrim() {
    }

    override fun toString(): String = when (variant) {
        4 -> "ZeroCornerSize"
        else -> super.toString()
    }

    companion object {
        @JvmField
        var instance: SettingsProvider? = null

        @JvmStatic
        fun scheduleTimeout(node: TimeoutNode, timeoutNanos: Long, hasDeadline: Boolean) {
            // Start the watchdog thread on first use
            if (TimeoutNode.head == null) {
                // The first call creates the head sentinel and starts the watchdog as a daemon
                // thread, so it never keeps the JVM alive on its own.
                TimeoutNode.head = TimeoutNode()
                val watchdog: Thread = TimeoutWatchdog("Okio Watchdog")
                watchdog.isDaemon = true
                watchdog.start()
            }
            val now = System.nanoTime()
            // timeoutAt is an absolute nanoTime value. When both a timeout and a deadline apply,
            // the nearer one wins: a 5 s timeout with a deadline 2 s away gives now + 2 s. A zero
            // timeout with no deadline is rejected.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }

            // Insert the node so that the queue stays sorted by remaining time
            val remainingNanos = node.timeoutAt - now
            // Comparing differences from now, not raw timeoutAt values, keeps the order correct
            // even if nanoTime values wrap around.
            var prev: TimeoutNode = TimeoutNode.head!!
            var next: TimeoutNode?
            while (true) {
                next = prev.next
                // The strict less-than places a node after existing nodes with the same remaining
                // time, so equal timeouts fire in insertion order.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node
            // Only a node placed directly after head changes the earliest timeout, so only then is
            // the waiting watchdog woken to recompute its wait.
            if (prev === TimeoutNode.head) {
                TimeoutNode.condition.signal()
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): TimeoutNode? {
            // Returns head itself as an idle signal, null when the caller should check again, or
            // the first expired node after unlinking it.
            val node = TimeoutNode.head!!.next
            if (node == null) {
                val startNanos = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // Head is returned only if the queue is still empty and the whole idle period
                // passed; otherwise a node may have arrived or the wait ended early, so null is
                // returned.
                return if (TimeoutNode.head!!.next == null &&
                    System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS
                ) TimeoutNode.head else null
            }
            val now = System.nanoTime()
            val waitNanos = node.timeoutAt - now
            // A node that has not expired yet yields null after waiting, because a signal from a
            // nearer insertion can end the wait early.
            if (waitNanos > 0L) {
                TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The first node after head is the earliest to expire, because scheduleTimeout keeps
            // the queue sorted.
            TimeoutNode.head!!.next = node.next
            node.next = null
            // Mark the node as timed out
            node.state = 2
            return node
        }

        @JvmStatic
        fun defaultColor(): Long = ColorConstants.DEFAULT_COLOR

        @JvmStatic
        fun hsv(hue: Float, saturation: Float, value: Float, alpha: Float, defaultsMask: Int): Long {
            var resolvedAlpha = alpha
            // Bit 8 of the mask means no alpha was given
            if ((defaultsMask and 8) != 0) {
                resolvedAlpha = 1.0f
            }
            val colorSpace = ColorModels.DEFAULT
            // The negated comparisons also reject NaN, because every comparison with NaN is false.
            if (!(0.0f <= hue) || !(hue <= 360.0f) || !(0.0f <= saturation) || !(saturation <= 1.0f) ||
                !(0.0f <= value) || !(value <= 1.0f)
            ) {
                ThrowHelpers.throwIllegalArgument(
                    "HSV ($hue, $saturation, $value) must be in range (0..360, 0..1, 0..1)"
                )
            }
            // Channels use n = 5, 3 and 1 for red, green and blue. For example, hue 120 with
            // saturation 1 and value 1 gives red 0, green 1, blue 0.
            return ColorBuilder.fromComponents(
                hsvToRgbComponent(hue, saturation, value, 5),
                hsvToRgbComponent(hue, saturation, value, 3),
                hsvToRgbComponent(hue, saturation, value, 1),
                resolvedAlpha,
                colorSpace
            )
        }

        @JvmStatic
        fun hsvToRgbComponent(hue: Float, saturation: Float, value: Float, n: Int): Float {
            // k is the hue in 60-degree sectors, offset by n and wrapped into [0, 6). The clamp
            // min(k, 4 - k, 1), floored at 0, is the fraction of saturation * value taken from
            // value. For hue 0, s 1, v 1, n 5: k is 5, the clamp is 0, and the result is 1.
            val k = (hue / 60.0f + n) % 6.0f
            return value - Math.max(0.0f, Math.min(k, Math.min(4 - k, 1.0f))) * (saturation * value)
        }
    }
}
