package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class File(val dir: String, val srcset: List<String>) {
    // The srcset entry starting with "org" points at the original file; its URL part precedes the first space.
    val orgFileUrl: String?
        get() = srcset.firstOrNull { it.startsWith("org") }?.let { dir + it.split(" ")[0] }

    /**
     * With no dot the whole URL comes back; a trailing dot gives empty, hence null. "x/a.png"
     * gives "png".
     */
    val orgFileExtension: String?
        get() = orgFileUrl?.let { url -> url.substringAfterLast(".", url) }?.takeIf { it.isNotEmpty() }

}
