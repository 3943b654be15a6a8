package app.consent

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the state of a consent.
 *
 * @param id The consent ID.
 * @param token The consent token.
 * @param optedIn The opt-in state.
 */
class ConsentState(val id: String, val token: String, val optedIn: Boolean) {

    /**
     * Transform this [ConsentState] to a [JSONObject] representation.
     */
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        // Property names become the JSON keys, and optedIn is stored as a JSON boolean rather than
        // a string.
        return JSONObject()
            .put("id", id)
            .put("token", token)
            .put("optedIn", optedIn)
    }
}
