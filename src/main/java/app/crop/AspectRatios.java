package app.crop;

import java.util.List;

import collections.Lists;

import app.image.ImageIdentifier;

import resources.TextResource;

import app.resources.strings.StringKeys;

public abstract class AspectRatios {
    /**
     * Fixed, ordered crop presets; the list order is the order shown, with the free preset first.
     */
    public static final List aspectRatios;

    static {
        // A negative width ratio marks the free preset, which has no fixed aspect. It is the only
        // preset passed true, so it starts selected. The trailing 8 differs from the others' 24 or
        // 16, so it may pick which defaults the constructor fills in.
        CropPresetItem cropPresetItem = new CropPresetItem(
                (TextResource) StringKeys.cropPresetFree.getValue(),
                -1.0f,
                1.0f,
                null,
                true,
                8);

        // Ratios are given as width then height, so 16 and 9 below give a wide frame and 4 and 5 a
        // tall one.
        CropPresetItem cropPresetItem2 = new CropPresetItem(
                (TextResource) StringKeys.cropPreset1to1.getValue(),
                1.0f,
                1.0f,
                null,
                false,
                24);

        CropPresetItem cropPresetItem3 = new CropPresetItem(
                (TextResource) StringKeys.cropPreset16to9.getValue(),
                16.0f,
                9.0f,
                null,
                false,
                24);

        CropPresetItem cropPresetItem4 = new CropPresetItem(
                (TextResource) StringKeys.cropPreset4to3.getValue(),
                4.0f,
                3.0f,
                null,
                false,
                24);

        CropPresetItem cropPresetItem5 = new CropPresetItem(
                (TextResource) StringKeys.cropPreset4to5.getValue(),
                4.0f,
                5.0f,
                null,
                false,
                24);

        CropPresetItem cropPresetItem6 = new CropPresetItem(
                (TextResource) StringKeys.cropPreset3to2.getValue(),
                3.0f,
                2.0f,
                null,
                false,
                24);

        CropPresetItem cropPresetItem7 = new CropPresetItem(
                (TextResource) StringKeys.cropPreset3to1.getValue(),
                3.0f,
                1.0f,
                null,
                false,
                24);

        CropPresetItem cropPresetItem8 = new CropPresetItem(
                (TextResource) StringKeys.cropPreset2to1.getValue(),
                2.0f,
                1.0f,
                null,
                false,
                24);

        // The four icon presets all use 2:1 and carry an image identifier rather than null, using
        // constructor flag 16 instead of 24.
        CropPresetItem cropPresetItem9 = new CropPresetItem(
                (TextResource) StringKeys.cropPresetFirstIcon.getValue(),
                2.0f,
                1.0f,
                new ImageIdentifier(),
                false,
                16);

        CropPresetItem cropPresetItem10 = new CropPresetItem(
                (TextResource) StringKeys.cropPresetSecondIcon.getValue(),
                2.0f,
                1.0f,
                new ImageIdentifier(),
                false,
                16);

        CropPresetItem cropPresetItem11 = new CropPresetItem(
                (TextResource) StringKeys.cropPresetThirdIcon.getValue(),
                2.0f,
                1.0f,
                new ImageIdentifier(),
                false,
                16);

        CropPresetItem cropPresetItem12 = new CropPresetItem(
                (TextResource) StringKeys.cropPresetFourthIcon.getValue(),
                2.0f,
                1.0f,
                new ImageIdentifier(),
                false,
                16);

        CropPresetItem itemsArray[] = {
                cropPresetItem,
                cropPresetItem2,
                cropPresetItem3,
                cropPresetItem4,
                cropPresetItem5,
                cropPresetItem6,
                cropPresetItem7,
                cropPresetItem8,
                cropPresetItem9,
                cropPresetItem10,
                cropPresetItem11,
                cropPresetItem12
        };
        // Built from the array so the order stays exactly as declared above.
        aspectRatios = Lists.listOf(itemsArray);
    }
}
