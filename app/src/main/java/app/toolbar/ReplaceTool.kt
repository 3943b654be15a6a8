/*
 * Represents the replace tool entry, carrying an optional picked image URI that alone decides
 * equality, hashing and the text form.
 */
package app.toolbar

import app.image.ResourceLookup

class ReplaceTool(val pickedImageUri: String?) : ModeOption("replace", ResourceLookup.getStringResource("replace"), null, icons.DefaultIcons.replaceIcon(), 20, 0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReplaceTool) {
            return false
        }
        if (pickedImageUri != other.pickedImageUri) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val uri = pickedImageUri
        // A null URI hashes to 0, which stays consistent with equals treating two null URIs as
        // equal.
        return if (uri == null) 0 else uri.hashCode()
    }

    override fun toString(): String {
        return "Replace(pickedImageUri=" + pickedImageUri + ")"
    }
}
