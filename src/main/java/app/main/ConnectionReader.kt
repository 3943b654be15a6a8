package app.main

import app.image.SettingsPath
import app.settings.SettingsHelper
import com.elvibex.app.android.MainActivity
import java.io.IOException
import org.koin.android.ext.android.getKoinScope

/**
 * Either resolves a [SettingsHelper] from the activity's Koin scope, or reads
 * frames from an HTTP/2 connection until the reader reports the end.
 */
class ConnectionReader private constructor(
    private val kind: Int,
    private val reader: Any,
    private val handler: Any,
) : () -> Any? {
    constructor(connection: cd.p_2, reader: cd.t_2) : this(1, reader, connection)

    /** Resolves the helper with `path` as the Koin parameters. */
    constructor(activity: MainActivity, path: SettingsPath) : this(0, activity, path)

    /**
     * Kind 1 reads frames until the reader stops; kind 0 resolves the settings helper.
     */
    override fun invoke(): Any? {
        if (kind != 0) {
            val connection = handler as cd.p_2
            val frameReader = reader as cd.t_2
            try {
                // The first frame read must succeed as the settings preface, or the connection
                // fails with an IOException.
                if (!frameReader.a(true, this)) {
                    throw IOException("Required SETTINGS preface not received")
                }
                while (frameReader.a(false, this)) {}
            } catch (e: IOException) {
                // An IOException closes the connection with the same code for both arguments, and
                // the reader is still released.
                connection.a(2, 2, e)
                Wc.b_2.d(frameReader)
                return Unit
            } catch (e: Throwable) {
                // Any other failure is reported with code 3 and rethrown after releasing the
                // reader.
                connection.a(3, 3, null)
                Wc.b_2.d(frameReader)
                throw e
            }
            // Normal end of stream reports codes 1 and 9, then releases the reader.
            connection.a(1, 9, null)
            Wc.b_2.d(frameReader)
            return Unit
        }

        val scope = (reader as MainActivity).getKoinScope()
        return scope.get<SettingsHelper>(SettingsHelper::class, null, handler as SettingsPath)
    }
}
