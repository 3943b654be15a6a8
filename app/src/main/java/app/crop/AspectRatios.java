/*
 * Builds, once at class load, the list of twelve crop presets that callers read through the static
 * aspectRatios field. Each preset pairs a string resource with two float ratio components, an
 * optional ImageIdentifier, a boolean flag and a trailing int, all handed to the CropPresetItem
 * constructor. The list keeps the order of the array assembled at the end of the static block, so
 * a preset's position there is its index in the list.
 */
package app.crop;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.image.ImageIdentifier;

import org.jetbrains.compose.resources.StringResource;

import app.resources.strings.StringKeys;

public abstract class AspectRatios {
    /**
     * Assigned exactly once by the static initializer below. Inserting or moving a preset shifts
     * the index of every preset after it.
     */
    public static final List<CropPresetItem> aspectRatios;

    static {
        // This is the only preset whose first ratio value is negative (-1 against 1) and whose
        // boolean flag is true. It also passes a trailing int (8) that differs from the presets
        // that follow.
        CropPresetItem cropPresetItem = new CropPresetItem(
                (StringResource) StringKeys.resource21.getValue(),
                -1.0f,
                1.0f,
                null,
                true,
                8);

        // The presets from here through cropPresetItem8 share one shape: two positive components
        // such as 16 and 9, no ImageIdentifier, flag false and trailing int 24.
        CropPresetItem cropPresetItem2 = new CropPresetItem(
                (StringResource) StringKeys.cropPreset1to1.getValue(),
                1.0f,
                1.0f,
                null,
                false,
                24);

        CropPresetItem cropPresetItem3 = new CropPresetItem(
                (StringResource) StringKeys.resource16.getValue(),
                16.0f,
                9.0f,
                null,
                false,
                24);

        CropPresetItem cropPresetItem4 = new CropPresetItem(
                (StringResource) StringKeys.resource19.getValue(),
                4.0f,
                3.0f,
                null,
                false,
                24);

        CropPresetItem cropPresetItem5 = new CropPresetItem(
                (StringResource) StringKeys.resource20.getValue(),
                4.0f,
                5.0f,
                null,
                false,
                24);

        CropPresetItem cropPresetItem6 = new CropPresetItem(
                (StringResource) StringKeys.resource18.getValue(),
                3.0f,
                2.0f,
                null,
                false,
                24);

        CropPresetItem cropPresetItem7 = new CropPresetItem(
                (StringResource) StringKeys.resource17.getValue(),
                3.0f,
                1.0f,
                null,
                false,
                24);

        CropPresetItem cropPresetItem8 = new CropPresetItem(
                (StringResource) StringKeys.cropPreset2to1.getValue(),
                2.0f,
                1.0f,
                null,
                false,
                24);

        // The last four presets all carry the same 2 by 1 components as cropPresetItem8, each with
        // its own new ImageIdentifier and a trailing int of 16. Apart from those separate
        // ImageIdentifier instances, they differ from one another only in their string resource.
        CropPresetItem cropPresetItem9 = new CropPresetItem(
                (StringResource) StringKeys.resource22.getValue(),
                2.0f,
                1.0f,
                new ImageIdentifier(),
                false,
                16);

        CropPresetItem cropPresetItem10 = new CropPresetItem(
                (StringResource) StringKeys.resource23.getValue(),
                2.0f,
                1.0f,
                new ImageIdentifier(),
                false,
                16);

        CropPresetItem cropPresetItem11 = new CropPresetItem(
                (StringResource) StringKeys.resource24.getValue(),
                2.0f,
                1.0f,
                new ImageIdentifier(),
                false,
                16);

        CropPresetItem cropPresetItem12 = new CropPresetItem(
                (StringResource) StringKeys.resource25.getValue(),
                2.0f,
                1.0f,
                new ImageIdentifier(),
                false,
                16);

        // Array order decides list order. The negative-ratio preset therefore sits at index 0 and
        // the four presets with an ImageIdentifier occupy indices 8 to 11.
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
        // listOf over the array yields the List behind the public field, and nothing in this class
        // adds to it after this assignment.
        aspectRatios = CollectionsKt.listOf(itemsArray);
    }
}
