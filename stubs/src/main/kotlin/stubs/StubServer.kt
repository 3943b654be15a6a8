// Stands in for the app's content API servers (api.example, templates.example, api.templates.example,
// backend.example), their file host, and the third-party icon API (search and download). Written from
// what the app's callers send and parse; it serves the data files under resources/stubdata/.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/** A failure the client caused (unknown id, bad parameter): answered with its status and a msg. */
private class Refused(val status: Int, message: String) : Exception(message)

object StubServer {
    /** Name of the setting the app reads to point its base URLs here (see the app's BaseUrlSetting). */
    const val SETTING = "api.base.url"
    private const val FONT_DIR = "/usr/share/fonts/truetype/dejavu"
    private var server: HttpServer? = null
    private var base = ""

    /** Starts the server on 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    @JvmStatic @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): Int {
        server?.let { return it.address.port }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        s.start()
        server = s
        base = "http://127.0.0.1:${s.address.port}"
        return s.address.port
    }

    /** The address to give the app's setting, e.g. http://127.0.0.1:41234. */
    @JvmStatic fun baseUrl(): String = base

    @JvmStatic @Synchronized
    fun stop() { server?.stop(0); server = null }

    @JvmStatic fun main(args: Array<String>) {
        val port = start(args.firstOrNull()?.toInt() ?: 0)
        println("stub API server on http://127.0.0.1:$port")
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val params = query(ex.requestURI.rawQuery)
        try {
            when {
                path.startsWith("/files/") -> file(ex, path.removePrefix("/files/"))
                else -> json(ex, 200, api(path, params))
            }
        } catch (e: Refused) {
            json(ex, e.status, buildJsonObject { put("success", false); put("msg", e.message) })
        } catch (e: Exception) {
            json(ex, 500, buildJsonObject { put("success", false); put("msg", "Server error: $e") })
        }
    }

    /** The app's API wraps its answers as {"success":true,"data":...}; the icon API's are sent as they are. */
    private fun ok(data: JsonElement) = buildJsonObject { put("success", true); put("data", data) }

    /** The answer for an API path. */
    private fun api(path: String, params: Map<String, String>): JsonElement {
        val seg = path.trim('/').split('/')
        return when {
            seg.size == 4 && seg.take(3) == listOf("api", "v2.2", "presets") -> ok(data("presets/${seg[3]}.json")
                ?: throw Refused(404, "Preset not found"))
            path == "/api/v2.2/home" -> ok(data("home.json")!!)
            path == "/api/v2.2/stickers" -> ok(data("stickers.json")!!)
            path == "/api/v2.2/templates" -> ok(templates(params))
            path == "/api/v2.1/designData" -> ok(data("designData.json")!!)
            // No URL for the masks/effects catalogue is in the app's code; this one is the stand-in's own.
            path == "/api/v2.2/assets" -> ok(data("assets.json")!!)
            path == "/v2/icon" -> iconSearch(params)
            seg.size == 4 && seg[0] == "v2" && seg[1] == "icon" && seg[3] == "download" -> iconDownload(seg[2], params)
            else -> throw Refused(404, "Not found: $path")
        }
    }

    /** Search by query (title, tags) or by categories_ids[], then one page of perPage items. */
    private fun templates(params: Map<String, String>): JsonElement {
        val all = data("templates.json")!!.jsonArray.map { it.jsonObject }
        val categories = params["categories_ids[]"]?.split(',')?.map { it.trim() }
        // An empty query (the app sends one when it has neither a query nor categories): no filter.
        val q = params["query"]?.lowercase().orEmpty()
        val found = all.filter { t ->
            if (categories != null) t["categories"]!!.jsonArray.any { it.jsonPrimitive.content in categories }
            else q.isEmpty() || words(t).any { q in it }
        }
        val page = (params["page"] ?: "1").toIntOrNull() ?: throw Refused(400, "page must be a number")
        val perPage = (params["perPage"] ?: "20").toIntOrNull() ?: throw Refused(400, "perPage must be a number")
        val totalPages = (found.size + perPage - 1) / perPage
        val items = found.drop((page - 1).coerceAtLeast(0) * perPage).take(perPage)
            .map { JsonObject(it - "categories" - "tags") }
        return buildJsonObject {
            put("data", JsonArray(items)); put("total", found.size); put("per_page", perPage)
            put("count", items.size); put("current_page", page); put("total_pages", totalPages)
            put("display_options", buildJsonObject { put("min_col_count", 2) })
        }
    }

    private fun words(t: JsonObject) =
        listOfNotNull(t["title"]?.jsonPrimitive?.content?.lowercase()) +
            (t["tags"]?.jsonArray?.map { it.jsonPrimitive.content.lowercase() } ?: emptyList())

    /** The icon API's search: icons whose term or tags hold the query, at most limit of them. */
    private fun iconSearch(params: Map<String, String>): JsonElement {
        val q = params["query"]?.lowercase() ?: throw Refused(400, "query is required")
        val limit = params["limit"]?.toInt() ?: 50
        val found = icons().filter { i ->
            (listOf(i["term"]!!) + i["tags"]!!.jsonArray).any { q in it.jsonPrimitive.content.lowercase() }
        }
        return buildJsonObject {
            put("icons", JsonArray(found.take(limit).map { JsonObject(it - "svg") }))
            put("total", found.size)
        }
    }

    /** The icon API's download: the icon's SVG in the asked colour, base64-encoded. */
    private fun iconDownload(id: String, params: Map<String, String>): JsonElement {
        val icon = icons().firstOrNull { it["id"]!!.jsonPrimitive.content == id } ?: throw Refused(404, "Icon not found")
        if (params["filetype"]?.lowercase() != "svg") throw Refused(400, "Only svg is served")
        val colour = params["color"]?.removePrefix("#") ?: "000000"
        val svg = icon["svg"]!!.jsonPrimitive.content.replace("currentColor", "#$colour")
        return buildJsonObject {
            put("base64_encoded_file", Base64.getEncoder().encodeToString(svg.toByteArray()))
            put("content_type", "image/svg+xml")
        }
    }

    private fun icons() = data("icons.json")!!.jsonArray.map { it.jsonObject }

    /** Files the data names: images (placeholder PNGs), fonts (copies of the machine's), template zips. */
    private fun file(ex: HttpExchange, name: String) {
        val (type, bytes) = when {
            name.endsWith(".png") || name.endsWith(".jpg") -> "image/png" to placeholderPng(name)
            name.startsWith("fonts/") -> "font/ttf" to fontCopy(name.removePrefix("fonts/"))
            name.startsWith("templates/") && name.endsWith(".zip") -> "application/zip" to templateZip(name)
            else -> throw Refused(404, "No such file: $name")
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /** A small solid-colour PNG with one shape, its colour taken from the name. */
    private fun placeholderPng(name: String): ByteArray {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB)
        val g = img.createGraphics()
        val c = Color(name.hashCode() and 0xffffff)
        g.color = c; g.fillRect(0, 0, 64, 64)
        g.color = if (c.red + c.green + c.blue > 380) Color.BLACK else Color.WHITE
        if (name.startsWith("masks/")) { g.color = Color.WHITE; g.background = Color(0, 0, 0, 0); g.clearRect(0, 0, 64, 64) }
        when (Math.floorMod(name.hashCode(), 3)) { 0 -> g.fillOval(12, 12, 40, 40); 1 -> g.fillRect(14, 14, 36, 36)
            else -> g.fillPolygon(intArrayOf(32, 54, 10), intArrayOf(10, 54, 54), 3) }
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /** A font named by the data is served as a copy of one of the machine's DejaVu fonts. */
    private fun fontCopy(name: String): ByteArray {
        val fonts = File(FONT_DIR).listFiles { f -> f.name.endsWith(".ttf") }!!.sortedBy { it.name }
        return fonts[Math.floorMod(name.hashCode(), fonts.size)].readBytes()
    }

    /**
     * A template's zip, as the editor imports it: a project (data.json: a white background, the
     * template's title as a text layer, an image, an SVG sticker and an image placeholder, from stubdata/template_project.json),
     * their Photos, its cover, and the
     * template's catalogue entry and preview image.
     */
    private fun templateZip(name: String): ByteArray {
        val id = name.removePrefix("templates/").removeSuffix(".zip")
        val entry = data("templates.json")!!.jsonArray.firstOrNull { it.jsonObject["id"]?.jsonPrimitive?.content == id }
            ?: throw Refused(404, "No such template: $id")
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            val title = entry.jsonObject["title"]?.jsonPrimitive?.content ?: id
            val project = javaClass.getResource("/stubdata/template_project.json")!!.readText()
                .replace("{{title}}", title)
            zip.putNextEntry(ZipEntry("data.json")); zip.write(project.toByteArray()); zip.closeEntry()
            zip.putNextEntry(ZipEntry("cover.png")); zip.write(placeholderPng("$id.png")); zip.closeEntry()
            zip.putNextEntry(ZipEntry("Photos/photo.png")); zip.write(placeholderPng("photo.png")); zip.closeEntry()
            zip.putNextEntry(ZipEntry("Photos/slot.png")); zip.write(placeholderPng("slot.png")); zip.closeEntry()
            zip.putNextEntry(ZipEntry("Photos/sticker.svg")); zip.write(icons().first()["svg"]!!.jsonPrimitive.content.toByteArray()); zip.closeEntry()
            zip.putNextEntry(ZipEntry("$id/template.json")); zip.write(entry.toString().toByteArray()); zip.closeEntry()
            zip.putNextEntry(ZipEntry("$id/preview.png")); zip.write(placeholderPng("$id.png")); zip.closeEntry()
        }
        return out.toByteArray()
    }

    /** A data file without its "about" note ("items" for a list), {{base}} replaced by this server's address; null when there is none. */
    private fun data(name: String): JsonElement? {
        if (name.contains("..")) return null
        val text = StubServer::class.java.getResourceAsStream("/stubdata/$name")?.use { it.readBytes().decodeToString() }
            ?: return null
        val o = Json.parseToJsonElement(text.replace("{{base}}", base)).jsonObject
        return o["items"] ?: JsonObject(o - "about")
    }

    private fun json(ex: HttpExchange, status: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val k = it.substringBefore('='); val v = it.substringAfter('=', "")
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
}
