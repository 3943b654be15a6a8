/*
 * Behaves as one no-argument function whose work is picked by the integer kind, and each branch
 * casts payload to the type that branch expects. Most kinds are short: they read a value, post an
 * event to a view model, or set a flag. Kind 2 measures an SVG document, sizes it and can render
 * it to a bitmap. Kind 12 checks a work continuation for cycles and runs its database checks
 * inside a transaction. Any kind outside 0 to 19 decodes a bitmap in two passes and applies EXIF
 * orientation. A payload of the wrong type fails with ClassCastException at its cast.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.browse.BrowseTemplatesViewModel
import app.browse.NavigateBack
import app.color.ColorConverter
import app.colorpicker.ColorPickerState
import app.content.ContentHolder
import app.content.ContentProvider
import app.coroutines.CoroutineLauncher
import app.crop.ui.TouchRegion
import app.db.queries.ProjectListenerQuery
import app.db.queries.ProjectSelectQuery
import app.di2.ScopedProvider
import app.drawing.CanvasDrawable
import app.drawing.ConfigurableProcessor
import app.drawing.DefaultHolder
import app.exif.ExifReader
import app.export.ExportEvent
import app.handler.MultiplexHolder
import app.home.ComponentEvent
import app.home.HomeViewModel
import app.host.ComponentHost
import app.imageaspect.ImageEvent
import app.imageaspect.PresetViewModel
import app.imaging.BitmapImage
import app.imaging.ConstructionStrategy
import app.imaging.OptionsAccessor
import app.jobs.compat.NotificationChannelCompat
import app.layout.CornerTouchEvent
import app.layout.TouchEvent
import app.masks.ui.LoadMasksContinuation
import app.masks.ui.MasksViewModel
import app.render.decoders.RectangleShapeFactory
import app.request.CacheDefaults
import app.request.DecodeScale
import app.request.PrecisionValue
import app.request.RequestDefaults
import app.request.ScaleMode
import app.serial.DescriptorWrapper
import app.serial.PolymorphicKind
import app.serial.ReflectSerializer
import app.serial.SerialDescriptor
import app.sizing.SizeCalculator
import app.stream.InputStreamSource
import app.support2.UiUtils
import app.ui.util.CssParser
import app.ui.util.CssTokenizer
import app.ui.util.SvgDocument
import app.ui.util.SvgParser
import app.ui.util.ViewBox
import app.util.CoroutineUtils
import app.work.BitmapConfigUtils
import app.work.WorkContinuation
import app.work.WorkContinuationUtils
import app.work.WorkManagerUtils
import image.decode.BoundedInputStream
import image.decode.DecodeConfig
import image.decode.DecodeInput
import image.decode.DecodeResult
import image.decode.PaintHolder
import image.decode.RecordingSource
import okio.buffer
import types.TypeArguments

// Runs one of several small callbacks, selected by [kind], on [payload].
class DispatchLambda(@JvmField val kind: Int, @JvmField val payload: Any?) : Function0<Any?> {
    /**
     * The result type depends on kind. Branches that only cause side effects return Unit. Kind 7
     * gets its input by invoking another DispatchLambda held as its payload.
     */
    override fun invoke(): Any? = when (kind) {
        // Returns the current value of the host's state holder. It doesn't subscribe to changes.
        0 -> (payload as ComponentHost).state().value
        1 -> {
            val viewModel = payload as MasksViewModel
            // The mask loading runs on the view model's scope, so it stops when the view model is
            // cleared. This branch returns right away, before loading finishes.
            CoroutineLauncher.launch(viewModel.viewModelScope, block = LoadMasksContinuation(viewModel, null))
            Unit
        }
        2 -> run {
            val collector = payload as ConfigurableProcessor
            // The stream is closed by use once parsing returns. All later work uses the parsed
            // document held in source.svg.
            val source = collector.source.openStream().use { SvgDocument(11, SvgParser().parse(it.inputStream())) }
            val svg = source.svg

            val root = svg.root ?: throw IllegalArgumentException("SVG document is empty")
            // Left null when the root has no viewBox. A null rect later causes a viewBox to be
            // synthesized from the measured size.
            val rect = root.viewBox?.let { RectF(it.minX, it.minY, it.right, it.bottom) }
            val bounds = rect?.let { floatArrayOf(it.left, it.top, it.right, it.bottom) }
            var svgWidth: Float
            var svgHeight: Float
            // The viewBox extent is used only when useCache is set and a viewBox exists. Otherwise
            // the root element's own width and height are read. For example, a viewBox of (10, 20,
            // 110, 70) gives 100 by 50.
            if (collector.useCache && bounds != null) {
                svgWidth = bounds[2] - bounds[0]
                svgHeight = bounds[3] - bounds[1]
            } else {
                if (svg.root == null) throw IllegalArgumentException("SVG document is empty")
                svgWidth = svg.getElement(svg.rootIndex).width
                if (svg.root == null) throw IllegalArgumentException("SVG document is empty")
                svgHeight = svg.getElement(svg.rootIndex).height
            }

            val options = collector.options
            // Density scaling applies only when strict is set and the decode scale is DENSITY.
            // Zero or negative sizes are left as they are, so they still fall through to the 512
            // default below.
            if (collector.strict && options.decodeScale == DecodeScale.DENSITY) {
                val density = options.context.resources.displayMetrics.density
                if (svgWidth > 0f) {
                    svgWidth *= density
                }
                if (svgHeight > 0f) {
                    svgHeight *= density
                }
            }

            // A missing or non-positive dimension becomes 512 pixels, so the size calculator
            // always gets positive input.
            val intrinsicWidth = if (svgWidth > 0f) CoroutineUtils.toPixelSize(svgWidth) else 512
            val intrinsicHeight = if (svgHeight > 0f) CoroutineUtils.toPixelSize(svgHeight) else 512
            val decodeScale = options.decodeScale
            val maxSize = OptionsAccessor.get(options, CacheDefaults.caches) as DecodeScale
            val scale = options.precision

            // SizeCalculator returns the target size as a single long, which is unpacked just
            // below.
            val packedSize = SizeCalculator.calculate(intrinsicWidth, intrinsicHeight, decodeScale, scale, maxSize)

            // Width is packed into the high 32 bits, height into the low 32 bits.
            val packedWidth = (packedSize shr 32).toInt()
            val packedHeight = (packedSize and 0xffffffffL).toInt()

            // The packed target is turned back into a uniform scale so the SVG's aspect ratio is
            // kept. For example, a 100x50 SVG with a 200x200 target gives ratios 2 and 4. FIT
            // takes 2, which gives 200x100, and FILL takes 4, which gives 400x200. If either
            // dimension is unknown, the packed size is used exactly as returned.
            val bitmapSize = if (svgWidth > 0f && svgHeight > 0f) {
                val widthRatio = packedWidth / svgWidth
                val heightRatio = packedHeight / svgHeight
                val multiplier = when (scale) {
                    ScaleMode.FILL -> maxOf(widthRatio, heightRatio)
                    ScaleMode.FIT -> minOf(widthRatio, heightRatio)
                }
                val scaledWidth = (multiplier * svgWidth).toInt()
                val scaledHeight = (multiplier * svgHeight).toInt()

                // With no viewBox, one spanning the measured size is added. The root can then be
                // stretched to 100% below and still map its content onto the whole bitmap.
                if (rect == null) {
                    val array = floatArrayOf(0f, 0f, svgWidth, svgHeight)
                    val minX = array[0]
                    val minY = array[1]
                    val viewBoxWidth = array[2] - minX
                    val viewBoxHeight = array[3] - minY
                    val viewBoxRoot = svg.root ?: throw IllegalArgumentException("SVG document is empty")
                    viewBoxRoot.viewBox = ViewBox(minX, minY, viewBoxWidth, viewBoxHeight)
                }

                Pair(scaledWidth, scaledHeight)
            } else {
                Pair(packedWidth, packedHeight)
            }

            val bitmapWidth = bitmapSize.first
            val bitmapHeight = bitmapSize.second
            val widthRoot = svg.root ?: throw IllegalArgumentException("SVG document is empty")
            // Root width and height are forced to 100% so the drawing fills whatever bitmap size
            // was chosen, not the document's own size.
            widthRoot.width = SvgParser.parseLength("100%")
            val heightRoot = svg.root ?: throw IllegalArgumentException("SVG document is empty")
            heightRoot.height = SvgParser.parseLength("100%")

            val css = OptionsAccessor.get(options, DefaultHolder.defaultValue) as String?
            if (css != null) {
                val holder = MultiplexHolder(5).also {
                    it.primary = CssParser(2).parse(CssTokenizer(css).also { tokenizer -> tokenizer.prepare() })
                }
                source.stylesheet = holder
            }

            val drawable = CanvasDrawable(svg, source.stylesheet, bitmapWidth, bitmapHeight)
            var image: ConstructionStrategy = drawable

            // With useFallback, the drawable is rasterized once into an ARGB_8888 bitmap of the
            // chosen size, and that bitmap is returned instead of the vector drawable. The flag is
            // also passed to DecodeResult.
            if (collector.useFallback) {
                val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                drawable.draw(Canvas(bitmap))
                image = BitmapImage(bitmap, true)
            }

            DecodeResult(image, collector.useFallback)
        }
        3 -> {
            val serializer = payload as ReflectSerializer
            val typeParameters = emptyArray<SerialDescriptor>()
            // Builds a polymorphic descriptor with no type parameters, then pairs it with the
            // serializer's context.
            DescriptorWrapper(
                CoroutineUtils.buildDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, typeParameters, CallbackRouter(3, serializer)),
                serializer.context
            )
        }
        // Takes only the first element of the list. An empty list fails here with
        // IndexOutOfBoundsException.
        4 -> ((payload as ArrayList<*>)[0] as TypeArguments).classifier
        5 -> ColorConverter.convert(payload as ExportEvent)
        6 -> {
            (payload as BrowseTemplatesViewModel).onEvent(NavigateBack)
            Unit
        }
        7 -> {
            // The nested lambda must return a String, or the cast fails. That string is then
            // turned into a shape with the second argument false.
            val fullName = (payload as DispatchLambda).invoke() as String
            RectangleShapeFactory.fromString(fullName, false)
        }
        8 -> {
            val context = payload as Context
            val filesDir = context.filesDir
            // Only builds a path under the app's files directory. Nothing is read, and no file is
            // created here.
            filesDir.resolve("elvibex.preferences_pb").absolutePath
        }
        9 -> {
            val event = payload as TouchEvent
            // Only a CornerTouchEvent whose region is one of the four corners returns true. Every
            // other event or region returns false.
            if (event !is CornerTouchEvent) {
                false
            } else {
                val region = event.touchRegion()
                region == TouchRegion.TopLeft || region == TouchRegion.TopRight ||
                    region == TouchRegion.BottomLeft || region == TouchRegion.BottomRight
            }
        }
        10 -> {
            (payload as PresetViewModel).onEvent(ImageEvent)
            Unit
        }
        11 -> {
            (payload as HomeViewModel).onEvent(ComponentEvent)
            Unit
        }
        12 -> {
            val continuation = payload as WorkContinuation
            // The continuation's own prerequisites are checked against every prerequisite
            // reachable through it. A match means the graph loops back on itself, so it is
            // rejected before any database work.
            val set = HashSet<String>()
            set.addAll(continuation.prerequisites)
            val all = WorkContinuation.collectPrerequisites(continuation)
            for (id in set) {
                if (all.contains(id)) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
            }
            set.removeAll(continuation.prerequisites)

            val runner = continuation.runner
            val workDatabase = runner.database
            val store = runner.store
            // The content-URI trigger check and the reschedule decision share one transaction.
            // endTransaction runs in finally, so the transaction is closed even when the check
            // throws. It is committed only if both steps finish.
            workDatabase.beginTransaction()
            val needsScheduling: Boolean
            try {
                UiUtils.checkContentUriTriggerLimit(workDatabase, store, continuation)
                needsScheduling = WorkContinuationUtils.needsReschedule(continuation)
                workDatabase.setTransactionSuccessful()
            } finally {
                workDatabase.endTransaction()
            }
            // Rescheduling happens after the transaction has ended, and only when needsReschedule
            // returned true.
            if (needsScheduling) {
                WorkManagerUtils.reschedule(store, runner.database, runner.config)
            }
            Unit
        }
        13 -> ((payload as ContentHolder) as ContentProvider).getCollector()
        14 -> (payload as ScopedProvider).holder.value.get()
        15 -> {
            val state = payload as ColorPickerState
            // Marks the picker as being dragged. Nothing in this branch clears the flag.
            state.isDragging = true
            Unit
        }
        16 -> (payload as ProjectSelectQuery).database.queries.listeners
        17 -> (payload as ProjectSelectQuery).database.queries.listeners
        18 -> (payload as ProjectListenerQuery).database.queries.listeners
        19 -> (payload as ProjectSelectQuery).database.queries.listeners
        else -> {
            val input = payload as DecodeInput

            val options = BitmapFactory.Options()
            // Stream reads go through RecordingSource and are buffered. Each pass reads through
            // peek() so the same bytes can be read again by the next pass.
            val recordingSource = RecordingSource(input.source.openStream())
            val source = recordingSource.buffer()

            // First pass only reads the image bounds and mime type.
            options.inJustDecodeBounds = true
            val boundsSource = source.peek()
            BitmapFactory.decodeStream(InputStreamSource(3, boundsSource), null, options)
            // Any exception recorded while the bounds pass was reading is rethrown before its
            // results are used.
            recordingSource.exception?.let { throw it }
            options.inJustDecodeBounds = false

            val outMimeType = options.outMimeType
            // For format kind 0, EXIF is read only when the detected mime type is JPEG, WebP, HEIC
            // or HEIF. Every other format kind always reads EXIF.
            val applyExif = when (input.format.kind) {
                0 -> {
                    outMimeType != null && (outMimeType == "image/jpeg" || outMimeType == "image/webp" || outMimeType == "image/heic" || outMimeType == "image/heif")
                }
                else -> true
            }

            val exifConfig = if (applyExif) {
                val exifSource = source.peek()
                val exif = ExifReader(BoundedInputStream(InputStreamSource(3, exifSource)))

                val flipTag = exif.findTag("Orientation")
                // A missing Orientation tag, or one that can't be read as a number, counts as 1,
                // which means no flip and no rotation.
                val flipOrientation = if (flipTag != null) {
                    try {
                        flipTag.readInt(exif.byteOrder)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                // Orientation values 2, 4, 5 and 7 include a mirror. 7 also rotates by 90, 4 by
                // 180 and 5 by 270, as set in the table below.
                val flipped = when (flipOrientation) {
                    2, 7, 4, 5 -> true
                    else -> false
                }

                val rotationTag = exif.findTag("Orientation")
                val rotationOrientation = if (rotationTag != null) {
                    try {
                        rotationTag.readInt(exif.byteOrder)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                val rotationDegrees = when (rotationOrientation) {
                    6, 7 -> 90
                    3, 4 -> 180
                    5, 8 -> 270
                    else -> 0
                }
                DecodeConfig(rotationDegrees, flipped)
            } else {
                DecodeConfig.DEFAULT
            }

            recordingSource.exception?.let { throw it }
            options.inMutable = false
            val sdkInt = Build.VERSION.SDK_INT
            val request = input.request

            if (sdkInt >= 26) {
                val colorSpaceKey = RequestDefaults.defaultPlaceholder
                if (OptionsAccessor.get(request, colorSpaceKey) as ColorSpace? != null) {
                    NotificationChannelCompat.setPreferredColorSpace(options, OptionsAccessor.get(request, colorSpaceKey) as ColorSpace)
                }
            }

            options.inPremultiplied = OptionsAccessor.get(request, RequestDefaults.allowHardware) as Boolean
            var config = OptionsAccessor.get(request, RequestDefaults.defaultBitmapConfig) as Bitmap.Config?

            if ((exifConfig.strict || exifConfig.quality > 0) && (config == null || BitmapConfigUtils.isHardware(config))) {
                config = Bitmap.Config.ARGB_8888
            }

            // When memoryCacheEnabled is set, a JPEG that would decode as ARGB_8888 is decoded as
            // RGB_565 instead.
            if (OptionsAccessor.get(request, RequestDefaults.memoryCacheEnabled) as Boolean &&
                config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg"
            ) {
                config = Bitmap.Config.RGB_565
            }

            // A source that reports RGBA_F16 keeps that config on API 26 and later, unless
            // HARDWARE was requested.
            options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                Bitmap.Config.RGBA_F16
            } else config

            val outWidth = options.outWidth
            val outHeight = options.outHeight

            if (outWidth > 0 && outHeight > 0) {
                // For a 90 or 270 degree rotation, width and height are swapped, so the target
                // size is measured against the upright image.
                val srcWidth = if (exifConfig.quality == 90 || exifConfig.quality == 270) outHeight else outWidth
                val srcHeight = if (exifConfig.quality == 90 || exifConfig.quality == 270) outWidth else outHeight

                val maxSize = OptionsAccessor.get(request, CacheDefaults.caches) as DecodeScale
                val decodeScale = request.decodeScale
                val scale = request.precision

                val packedSize = SizeCalculator.calculate(srcWidth, srcHeight, decodeScale, scale, maxSize)

                // Width is packed into the high 32 bits, height into the low 32 bits.
                val dstWidth = (packedSize shr 32).toInt()
                val dstHeight = (packedSize and 0xffffffffL).toInt()
                // Each sample is the largest power of two not above the integer source-to-target
                // ratio. When the target is larger than the source, the ratio is 0, highestOneBit
                // gives 0, and the maxOf below raises it to 1.
                val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                val heightSample = Integer.highestOneBit(srcHeight / dstHeight)

                // Example with a 4000x3000 source and a 1000x1000 target. The samples are 4 and 2.
                // FIT takes 4, which decodes at 1000x750. FILL takes 2, which decodes at 2000x1500
                // and leaves the rest to density scaling.
                val sampleSize = when (scale) {
                    ScaleMode.FILL -> minOf(widthSample, heightSample)
                    ScaleMode.FIT -> maxOf(widthSample, heightSample)
                }

                val inSampleSize = maxOf(1, sampleSize)
                options.inSampleSize = inSampleSize

                // This is the scale still needed after sampling. Continuing the example, FIT gives
                // min(1.0, 1.33) = 1.0, so no scaling is done. FILL gives max(0.5, 0.667), so the
                // image shrinks to about 1334x1000.
                val widthScale = dstWidth / (srcWidth / inSampleSize.toDouble())
                val heightScale = dstHeight / (srcHeight / inSampleSize.toDouble())

                val scaleFactor = when (scale) {
                    ScaleMode.FILL -> maxOf(widthScale, heightScale)
                    ScaleMode.FIT -> minOf(widthScale, heightScale)
                }

                // With INEXACT precision, upscaling is dropped and the result stays at the sampled
                // size. Downscaling is still applied.
                val finalScale = if (request.precisionValue == PrecisionValue.INEXACT && scaleFactor > 1.0) 1.0 else scaleFactor
                options.inScaled = finalScale != 1.0

                // The scale is expressed as an inDensity to inTargetDensity ratio, with
                // Integer.MAX_VALUE on one side so the other side keeps as much precision as
                // possible.
                if (options.inScaled) {
                    if (finalScale > 1.0) {
                        options.inDensity = CoroutineUtils.toDensityValue(Integer.MAX_VALUE / finalScale)
                        options.inTargetDensity = Integer.MAX_VALUE
                    } else {
                        options.inDensity = Integer.MAX_VALUE
                        options.inTargetDensity = CoroutineUtils.toDensityValue(Integer.MAX_VALUE * finalScale)
                    }
                }
            } else {
                // When the bounds pass gives no usable size, the image is decoded at full size
                // with no sampling or scaling.
                options.inSampleSize = 1
                options.inScaled = false
            }

            // This final pass reads the buffered source directly rather than through peek(), and
            // use closes it afterwards.
            val decoded = source.use {
                BitmapFactory.decodeStream(InputStreamSource(3, it), null, options)
            }

            recordingSource.exception?.let { throw it }
            var bitmap: Bitmap = checkNotNull(decoded) {
                "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
            }

            val context = request.context
            // The density is set to the display's density, so the BitmapDrawable below doesn't
            // rescale the bitmap again.
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (exifConfig.strict || exifConfig.quality > 0) {
                val matrix = Matrix()
                val halfWidth = bitmap.width / 2f
                val halfHeight = bitmap.height / 2f
                // The mirror is applied before the rotation, and both pivot on the bitmap's
                // centre.
                if (exifConfig.strict) {
                    matrix.postScale(-1f, 1f, halfWidth, halfHeight)
                }
                if (exifConfig.quality > 0) {
                    matrix.postRotate(exifConfig.quality.toFloat(), halfWidth, halfHeight)
                }
                // The transformed bounds can start at negative coordinates, so the matrix is moved
                // back to the origin. For example, a 400x300 bitmap rotated 90 degrees maps to x
                // 50..350 and y -50..350, so it is moved by (-50, 50) into a 300x400 target.
                val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(bounds)
                if (bounds.left != 0f || bounds.top != 0f) {
                    matrix.postTranslate(-bounds.left, -bounds.top)
                }

                val transformed = if (exifConfig.quality == 90 || exifConfig.quality == 270) {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformed).drawBitmap(bitmap, matrix, PaintHolder.DEFAULT_PAINT)
                // The source bitmap is recycled as soon as it has been drawn, and only the
                // transformed copy is kept.
                bitmap.recycle()
                bitmap = transformed
            }

            val resources = context.resources
            val wrapped = OptionsAccessor.wrap(BitmapDrawable(resources, bitmap))
            // The result is marked as sampled whenever the decode used a sample size above 1 or
            // density scaling. EXIF rotation alone doesn't mark it.
            val isSampled = options.inSampleSize > 1 || options.inScaled
            DecodeResult(wrapped, isSampled)
        }
    }
}
