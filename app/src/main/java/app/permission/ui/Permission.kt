/*
 * Maps each storage permission the app requests to the platform permission string held in value.
 */
package app.permission.ui

/** The storage permissions the app asks for, by their platform names. */
enum class Permission(val value: String) {
    READ_IMAGES("android.permission.READ_MEDIA_IMAGES"),
    READ_EXTERNAL_STORAGE("android.permission.READ_EXTERNAL_STORAGE"),
    WRITE_EXTERNAL_STORAGE("android.permission.WRITE_EXTERNAL_STORAGE"),
}
