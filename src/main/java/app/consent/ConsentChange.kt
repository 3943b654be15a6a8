package app.consent

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the previous and current state of a consent change.
 *
 * @param previous The previous [ConsentState].
 * @param current The current [ConsentState].
 */
class ConsentChange(val previous: ConsentState, val current: ConsentState) {

    /**
     * Transform this [ConsentChange] to a [JSONObject] representation.
     */
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        // Each state is nested as a full object, so both keys hold id, token and optedIn.
        return JSONObject()
            .put("previous", previous.toJSONObject())
            .put("current", current.toJSONObject())
    }
}
