package app.image;

import results.ResultLauncher;

import stdlib.ExportDetails;

/**
 * Opens an image picker through the launcher it holds.
 */
public final class ImagePicker {
    public final ResultLauncher launcher;

    public ImagePicker(ResultLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Always asks for any image type, passing the given MIME type as the second value.
     */
    public final void pickImage(String mimeType) {
        ExportDetails input = new ExportDetails("image/*", mimeType);
        this.launcher.launch(input);
    }
}
