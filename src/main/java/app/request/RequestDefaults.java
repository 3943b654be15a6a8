/*
 * Defaults for image request options, each wrapped in an InstanceProvider that also serves as the
 * lookup key. Hardware use, conversion and premultiplication default to true and memory caching to
 * false. The placeholder and fallback drawable default to null.
 */
package app.request;

import android.graphics.Bitmap;

import app.di2.InstanceProvider;
import app.lifecycle.continuation.BitmapConfigs;

import fetch.FetcherDefaults;

import listing.EmptyItems;

import loader.OptionValues;

public abstract class RequestDefaults {
    public static final InstanceProvider defaultColorSpace = new InstanceProvider(EmptyItems.INSTANCE);
    public static final InstanceProvider defaultFetcher = new InstanceProvider(FetcherDefaults.DEFAULT);
    public static final InstanceProvider defaultBitmapConfig = new InstanceProvider(BitmapConfigs.DEFAULT);
    public static final InstanceProvider defaultPlaceholder = new InstanceProvider(null);
    public static final InstanceProvider allowHardware = new InstanceProvider(Boolean.TRUE);
    public static final InstanceProvider fallbackDrawable = new InstanceProvider(null);
    public static final InstanceProvider allowConversion = new InstanceProvider(Boolean.TRUE);
    public static final InstanceProvider premultiplied = new InstanceProvider(Boolean.TRUE);
    public static final InstanceProvider memoryCacheEnabled = new InstanceProvider(Boolean.FALSE);

    public static final Bitmap.Config getBitmapConfig(RequestOptions options) {
        // Looks up the value under the defaultBitmapConfig key in options and casts it to
        // Bitmap.Config. A value of another type under that key throws ClassCastException.
        return (Bitmap.Config) OptionValues.get(options, defaultBitmapConfig);
    }
}
