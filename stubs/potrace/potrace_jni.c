/*
 * Stand-in for the app's native library "potrace" (libpotrace.so with the JNI methods of
 * com.elvibex.potrace.PotraceNative), which the tree lacks. It links Debian's potrace library
 * (libpotrace-dev) and reads the android.graphics.Bitmap through its Java methods (getPixels /
 * setPixels), so it runs on the host JVM under Robolectric as well as on a device.
 * A pixel is "on" for tracing when its alpha is at least 128: a mask's opaque shape is traced.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <potracelib.h>

#define WORDBITS (8 * (int) sizeof(potrace_word))
#define OBJ "com/elvibex/potrace/objects/"

static jintArray read_pixels(JNIEnv *env, jobject bitmap, int *w, int *h) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    *w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    *h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    jintArray pixels = (*env)->NewIntArray(env, *w * *h);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           pixels, 0, *w, 0, 0, *w, *h);
    return pixels;
}

static jobject new_object(JNIEnv *env, const char *name) {
    jclass cls = (*env)->FindClass(env, name);
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
}

static jobject to_curve(JNIEnv *env, potrace_curve_t *curve) {
    jobject result = new_object(env, OBJ "Curve");
    jclass cls = (*env)->GetObjectClass(env, result);
    jclass dpoint = (*env)->FindClass(env, OBJ "Dpoint");
    jclass dpointArray = (*env)->FindClass(env, "[L" OBJ "Dpoint;");
    jmethodID init = (*env)->GetMethodID(env, dpoint, "<init>", "(DD)V");
    jintArray tags = (*env)->NewIntArray(env, curve->n);
    (*env)->SetIntArrayRegion(env, tags, 0, curve->n, curve->tag);
    jobjectArray segments = (*env)->NewObjectArray(env, curve->n, dpointArray, NULL);
    for (int i = 0; i < curve->n; i++) {
        jobjectArray points = (*env)->NewObjectArray(env, 3, dpoint, NULL);
        for (int k = 0; k < 3; k++) {
            jobject p = (*env)->NewObject(env, dpoint, init, curve->c[i][k].x, curve->c[i][k].y);
            (*env)->SetObjectArrayElement(env, points, k, p);
            (*env)->DeleteLocalRef(env, p);
        }
        (*env)->SetObjectArrayElement(env, segments, i, points);
        (*env)->DeleteLocalRef(env, points);
    }
    (*env)->SetObjectField(env, result, (*env)->GetFieldID(env, cls, "tag", "[I"), tags);
    (*env)->SetObjectField(env, result, (*env)->GetFieldID(env, cls, "c", "[[L" OBJ "Dpoint;"), segments);
    (*env)->SetIntField(env, result, (*env)->GetFieldID(env, cls, "n", "I"), curve->n);
    return result;
}

JNIEXPORT jobject JNICALL
Java_com_elvibex_potrace_PotraceNative_nativeTraceImage(JNIEnv *env, jobject self, jobject bitmap) {
    int w, h;
    jintArray array = read_pixels(env, bitmap, &w, &h);
    jint *pixels = (*env)->GetIntArrayElements(env, array, NULL);
    potrace_bitmap_t bm;
    bm.w = w;
    bm.h = h;
    bm.dy = (w + WORDBITS - 1) / WORDBITS;
    bm.map = calloc((size_t) bm.dy * (h > 0 ? h : 1), sizeof(potrace_word));
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++)
            if (((unsigned int) pixels[y * w + x] >> 24) >= 128)
                bm.map[y * bm.dy + x / WORDBITS] |= ((potrace_word) 1 << (WORDBITS - 1)) >> (x % WORDBITS);
    (*env)->ReleaseIntArrayElements(env, array, pixels, JNI_ABORT);

    potrace_param_t *param = potrace_param_default();
    potrace_state_t *st = potrace_trace(param, &bm);
    free(bm.map);
    if (st == NULL || st->status != POTRACE_STATUS_OK) {
        if (st) potrace_state_free(st);
        potrace_param_free(param);
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/RuntimeException"), "potrace_trace failed");
        return NULL;
    }
    /* Java list in the same order as potrace's plist: built back to front. */
    int count = 0;
    for (potrace_path_t *p = st->plist; p; p = p->next) count++;
    potrace_path_t **paths = malloc(sizeof(potrace_path_t *) * (count ? count : 1));
    count = 0;
    for (potrace_path_t *p = st->plist; p; p = p->next) paths[count++] = p;
    jobject next = NULL;
    for (int i = count - 1; i >= 0; i--) {
        jobject path = new_object(env, OBJ "PotracePath");
        jclass cls = (*env)->GetObjectClass(env, path);
        jobject curve = to_curve(env, &paths[i]->curve);
        (*env)->SetObjectField(env, path, (*env)->GetFieldID(env, cls, "curve", "L" OBJ "Curve;"), curve);
        (*env)->SetObjectField(env, path, (*env)->GetFieldID(env, cls, "next", "L" OBJ "PotracePath;"), next);
        (*env)->SetIntField(env, path, (*env)->GetFieldID(env, cls, "sign", "I"), paths[i]->sign);
        next = path;
    }
    free(paths);
    potrace_state_free(st);
    potrace_param_free(param);
    return next != NULL ? next : new_object(env, OBJ "PotracePath");
}

JNIEXPORT jboolean JNICALL
Java_com_elvibex_potrace_PotraceNative_hasTransparentPixels(JNIEnv *env, jobject self, jobject bitmap) {
    int w, h;
    jintArray array = read_pixels(env, bitmap, &w, &h);
    jint *pixels = (*env)->GetIntArrayElements(env, array, NULL);
    jboolean found = JNI_FALSE;
    for (int i = 0; i < w * h && !found; i++)
        if (((unsigned int) pixels[i] >> 24) < 255) found = JNI_TRUE;
    (*env)->ReleaseIntArrayElements(env, array, pixels, JNI_ABORT);
    return found;
}

/* output gets opaque black where the pixel's luminance is under threshold, opaque white elsewhere. */
JNIEXPORT void JNICALL
Java_com_elvibex_potrace_PotraceNative_thresholdImage(JNIEnv *env, jobject self, jobject bitmap, jint threshold, jobject output) {
    int w, h;
    jintArray array = read_pixels(env, bitmap, &w, &h);
    jint *pixels = (*env)->GetIntArrayElements(env, array, NULL);
    for (int i = 0; i < w * h; i++) {
        unsigned int p = (unsigned int) pixels[i];
        int lum = (299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000;
        pixels[i] = (jint) (lum < threshold ? 0xff000000u : 0xffffffffu);
    }
    (*env)->ReleaseIntArrayElements(env, array, pixels, 0);
    jclass cls = (*env)->GetObjectClass(env, output);
    (*env)->CallVoidMethod(env, output, (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V"),
                           array, 0, w, 0, 0, w, h);
}
