/*
 * Gathers many small interface implementations into one class whose kind field picks behavior only
 * in construct and toString. Its main work is createInstance, which creates a MediaCodec by name,
 * configures and starts it under trace sections, wraps it, and releases it if any step fails;
 * createCodec can also be called on its own. The stream-style methods give fixed answers or throw.
 * Helpers copy byte ranges, delete files, read item fields and lay out sizes.
 */
package media.codec;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Trace;

import callback.MediaCallback;
import callback.WrappedError;

import clock.ClockSource;

import codec.CodecWrapper;

import collections.DefaultMap;
import collections.Lifecycle;

import decoder.SampleBuffer;

import extractor.LayoutSpec;
import extractor.NavEventHandler;
import extractor.Sink;

import app.resources.PathHandle;

import format.MultipartRequest;

import graphics.FloatCache;

import grid.ItemInfo;

import layout.ChannelMixer;
import layout.MediaSink;

import mediacodec.CodecConfig;
import mediacodec.CodecFactory;
import mediacodec.CodecInstance;

import playback.TrackRenderer;

import renderer.RendererHelper;

import source.CanvasSampleStream;
import source.CanvasSizeProvider;
import source.NavRouter;
import source.StreamFormat;

import stream.SampleStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import unit.CanvasSizeItem;
import unit.Density;

public class CodecRenderer implements TrackRenderer, MediaSink, CanvasSizeProvider, CodecFactory, RendererHelper, ClockSource, MediaCallback, Lifecycle, NavEventHandler, androidx.datastore.preferences.protobuf.f_2 {
   // Selects which of the merged implementations this instance acts as.
   public final int kind;

   public CodecRenderer(int kind) {
      this.kind = kind;
   }

   /**
    * The boolean is ignored; only kind is stored.
    */
   public CodecRenderer(int kind, boolean marker) {
      this.kind = kind;
   }

   public CodecRenderer(Context context) {
      // Instances built from a Context take kind 6, which neither construct nor toString treats
      // specially.
      this.kind = 6;
      context.getApplicationContext();
   }

   // Lazily creates the shared 91-entry buffer.
   public static final float[] obtainFloatBuffer() {
      float[] buffer = FloatCache.floatBuffer;
      if (buffer == null) {
         buffer = new float[91];
         FloatCache.floatBuffer = buffer;
      }

      return buffer;
   }

   public static MediaCodec createCodec(CodecConfig config) throws IOException {
      String name = config.codecInfo.name;
      // This trace section covers codec creation only; configuring and starting are traced
      // separately in createInstance.
      Trace.beginSection("createCodec:" + name);
      MediaCodec codec = MediaCodec.createByCodecName(name);
      Trace.endSection();
      return codec;
   }

   @Override
   public byte[] b(byte[] bytes, int offset, int length) {
      // Copies length bytes starting at offset, e.g. offset 2 and length 3 return indices 2 to 4;
      // an end past the array pads with zeros.
      return Arrays.copyOfRange(bytes, offset, length + offset);
   }

   public void deleteFile(PathHandle path) throws IOException {
      File file = path.file;
      // A missing file counts as already deleted; only a failed delete of an existing file throws.
      if (!file.exists()) {
         return;
      }

      if (!file.delete()) {
         throw new IOException("Deletion failed");
      }
   }

   @Override
   public void flush() {
   }

   @Override
   public long getBufferedPosition() {
      throw new NoSuchElementException();
   }

   public int getItemSpan(Object item) {
      return ((ItemInfo) item).span;
   }

   @Override
   public boolean isReady() {
      return true;
   }

   public boolean isSelected(Object item) {
      return ((ItemInfo) item).selected;
   }

   public boolean matchesLabel(CharSequence label) {
      return false;
   }

   @Override
   public boolean next() {
      return false;
   }

   @Override
   public LayoutSpec track(int id, int type) {
      throw new UnsupportedOperationException();
   }

   @Override
   public long peekTimestamp() {
      throw new NoSuchElementException();
   }

   // Always reports the end of the stream.
   @Override
   public int readData(MultipartRequest formatHolder, SampleBuffer buffer, int flags) {
      buffer.flags = 4;
      return -4;
   }

   @Override
   public void release() {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object rethrowError(WrappedError error) {
      // sneakyThrow never returns, so this outer throw is never reached and only satisfies the
      // compiler.
      throw sneakyThrow(error);
   }

   @Override
   public int skipData(long positionUs) {
      return 0;
   }

   @Override
   public void arrange(Density density, int totalSize, int[] sizes, CanvasSizeItem item, int[] outPositions) {
      // Density and item are not used; positions are written into outPositions.
      ChannelMixer.apply(totalSize, sizes, outPositions, false);
   }

   @Override
   public SampleStream createDefaultStream() {
      return new CanvasSampleStream(NavRouter.DEFAULT, null);
   }

   @Override
   public SampleStream createSampleStream(NavRouter router, StreamFormat format) {
      return new CanvasSampleStream(router, format);
   }

   @Override
   public void setSink(Sink sink) {
      throw new UnsupportedOperationException();
   }

   @Override
   public CodecInstance createInstance(CodecConfig config) throws IOException {
      // Declared outside the try so the catch can tell whether a codec was created and needs
      // releasing.
      MediaCodec codec = null;
      try {
         codec = createCodec(config);
         Trace.beginSection("configureCodec");
         codec.configure(config.format, config.surface, config.crypto, 0);
         Trace.endSection();
         Trace.beginSection("startCodec");
         codec.start();
         Trace.endSection();
         return new CodecWrapper(codec);
      } catch (IOException | RuntimeException e) {
         if (codec != null) {
            codec.release();
         }
         throw e;
      }
   }

   @Override
   public Object construct() {
      // Kinds 17 to 20 give sorted, deque or concurrent containers; any other kind, including 6,
      // gives a DefaultMap.
      switch (kind) {
         case 17:
            return new TreeSet<>();
         case 18:
            return new ArrayDeque<>();
         case 19:
            return new ConcurrentSkipListMap<>();
         case 20:
            return new TreeMap<>();
         default:
            return new DefaultMap(true);
      }
   }

   @Override
   public String toString() {
      switch (kind) {
         case 7:
            return "AbsoluteArrangement#Right";
         default:
            return super.toString();
      }
   }

   // Throws the given throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generic erasure makes this cast a no-op at run time, so a checked exception escapes
      // without being declared.
      throw (T) thrown;
   }
}
