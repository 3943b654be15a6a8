/*
 * Maps each link-opening target to a lowercase text token; fromString matches case-insensitively
 * and returns null when nothing matches.
 */
package app.links

enum class LinkTarget(private val text: String) {

    IN_APP_WEBVIEW("webview"),
    BROWSER("browser"),
    REPLACE_CONTENT("replacement")
    ;

    companion object {
        fun fromString(value: String?): LinkTarget? {
            return values().find { it.text.equals(value, ignoreCase = true) }
        }
    }

    override fun toString(): String = text
}
