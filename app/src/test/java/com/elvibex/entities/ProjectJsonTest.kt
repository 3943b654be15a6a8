/*
 * Tests reading and writing project JSON through the entity serializers under Robolectric. A
 * project holding one layer of each kind (background, text, image, sticker) must round-trip
 * unchanged. An older (1.0) and a newer (2.1) version must be refused with their own exceptions,
 * and each malformed or unsupported part of a document raises a specific error. The shared frame,
 * fill and shadow fixtures are reused across layers, and project(version) builds the same document
 * with only the version varying. Before each test a content provider is brought up so the
 * exceptions can resolve their messages from string resources.
 */
package com.elvibex.entities

import android.app.Application
import app.exception.DeprecatedVersionException
import app.exception.JsonSerializationException
import app.exception.NewerVersionException
import app.exception.UnsupportedFeatureException
import app.exception.VideoNotSupportedException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectJsonTest {
    /**
     * Unknown keys are skipped, so the failures asserted below come from the serializers' own
     * checks rather than from extra fields.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * One frame list of two number pairs is shared by every layer in project().
     */
    private val frame = listOf(listOf(0.0, 0.0), listOf(100.0, 50.0))
    /**
     * A single active solid fill serves the background and text layers. The image layer copies it
     * with a transparent palette value, so both palette variants are written and read.
     */
    private val fill = FillContent(
        FillContentDetails(PaletteValueHolder(PaletteValue.SolidColorValue(Model(listOf(0, 1), "p", ColorPalletValue("#ff0000"))), "red"), FillContentType.SOLID),
        1f, ContentFillStatus.ACTIVE
    )
    private val shadow = Shadow(null, listOf(0.0, 2.0), 4.0)

    /**
     * Only the version differs between calls, so the version tests below fail on the version
     * alone.
     */
    private fun project(version: Double) = Project(
        Size(1.5f, title = "post", lockGrid = false, invert = false),
        Info(version),
        listOf(
            BackgroundLayer(BackgroundValue("bg", FillType.BasicFill(fill), frame, 1f, type = "background")),
            TextLayer(TextValue(layerId = "t", frame = frame, shadow = shadow, fill = fill, type = "text", opacity = 1f,
                transform = Transform.default, text = Text("hi", textAlignment = TextAlignment.Left, lines = listOf(listOf(0, 2))),
                font = ProjectFont(12f, family = FontFamily(false, "Sans", id = 1, thumb = "t.png", fullName = "Sans", saveName = "sans", url = "u")))),
            ImageLayer(ImageValue(opacity = 1f, frame = frame, media = Media.Image("a.png"), layerId = "i", type = "image",
                transform = Transform.default, filter = Filter("basic", "mono", 0.5f, true),
                mask = Mask(CropInfo.full, MaskAssetPath("m1", "c1"), "circle", 1f),
                fill = fill.copy(content = FillContentDetails(PaletteValueHolder(PaletteValue.TransparentColorValue), FillContentType.SOLID)))),
            StickerLayer(StickerValue(opacity = 0.5f, frame = frame, layerId = "s", type = "sticker", stickerInfo = Media.Svg("s.svg"))),
        )
    )

    /**
     * The client is acquired and closed only to get the provider created before any test decodes;
     * the client itself is never used.
     */
    @Before fun startResourceReader() {
        // Android creates the manifest's AndroidContextProvider at start; Robolectric on first request
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
    }

    @Test fun projectWithEachLayerTypeIsWrittenAndReadBackEqual() {
        val p = project(2.0)
        // Equality after a round trip needs every field of all four layer kinds to be written and
        // read back.
        val text = json.encodeToString(Project.serializer(), p)
        assertEquals(p, json.decodeFromString(Project.serializer(), text))
    }

    @Test fun olderAndNewerVersionsAreRefusedWithTheirMessages() {
        // Both documents encode without error, which shows the version is only checked when
        // reading.
        val older = json.encodeToString(Project.serializer(), project(1.0))
        val newer = json.encodeToString(Project.serializer(), project(2.1))
        val e = assertThrows(DeprecatedVersionException::class.java) { json.decodeFromString(Project.serializer(), older) }
        // the message comes from the exceptions' string resources through ExceptionMessages
        assertEquals("This project version is no longer supported.", e.message)
        assertThrows(NewerVersionException::class.java) { json.decodeFromString(Project.serializer(), newer) }
    }

    @Test fun serializersRefuseWhatTheyCannotRead() {
        val p = json.encodeToString(Project.serializer(), project(2.0))
        fun read(s: String) = json.decodeFromString(Project.serializer(), s)
        // Renaming the sticker layer's type to video must make the whole project read fail.
        assertThrows(SerializationException::class.java) { read(p.replace("\"type\":\"sticker\"", "\"type\":\"video\"")) }
        // A project with no size field is refused.
        assertThrows(SerializationException::class.java) { read("""{"info":{"version":2.0},"layers":[]}""") }
        // This size field carries a three-number list, and the read below must fail with exactly
        // the given message.
        val size = """{"value":1.0,"size":[1.0,1.0,1.0],"title":"t","lockGrid":false,"invert":false}"""
        assertEquals("Size value was not expected",
            assertThrows(SerializationException::class.java) { read("""{"info":{"version":2.0},"size":$size,"layers":[]}""") }.message)
        val info = Info.serializer()
        // Info's projectType is chosen by its single key: video raises its own exception, and gif
        // raises UnsupportedFeatureException.
        assertThrows(VideoNotSupportedException::class.java) { json.decodeFromString(info, """{"version":2.0,"projectType":{"video":{"duration":1.0}}}""") }
        val e = assertThrows(UnsupportedFeatureException::class.java) { json.decodeFromString(info, """{"version":2.0,"projectType":{"gif":{}}}""") }
        // The feature name carries a prefix before the key; substringAfter strips it, so only the
        // key itself is compared.
        assertEquals("gif", e.featureName.substringAfter("ProjectType:  "))
        // A video media object is refused by the Media serializer itself, not only inside a layer.
        assertThrows(JsonSerializationException::class.java) { json.decodeFromString(Media.serializer(), """{"video":{"name":"v"}}""") }
        assertThrows(UnsupportedFeatureException::class.java) { json.decodeFromString(PaletteValueHolder.serializer(), """{"paletteValue":{"pattern":{}}}""") }
        assertThrows(SerializationException::class.java) { json.decodeFromString(FillContentDetails.serializer(), """{"type":"noise"}""") }
        // A filter with only a name and an intensity is refused.
        assertThrows(SerializationException::class.java) { json.decodeFromString(Filter.serializer(), """{"filterName":"mono","intensity":1.0}""") }
        // a text alignment object without a known key reads as centered
        assertEquals(TextAlignment.Center, json.decodeFromString(TextAlignment.serializer(), "{}"))
    }
}
