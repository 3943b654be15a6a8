/*
 * Builds the fixed catalog of canvas size presets offered by this CanvasSizeProvider. An instance
 * initializer fills seven public lists when the object is constructed: a custom entry, generic
 * aspect ratios, and groups for Instagram, Snapchat, Twitter, Facebook and paper. Each entry pairs
 * a localized label, read through ResourceLookup.getStringResource, with an optional icon name and
 * two dimensions packed into one long by PackedSizeFactory.packSize. Paper entries use a second
 * CanvasSizeItem constructor with the packed size first and no icon. Labels are resolved at
 * construction time, so a catalog does not follow later changes in resources.
 */
package app.editor2;

import app.image.ResourceLookup;

import arrays.ArraysKt;

import lists.ListsKt;

import sizes.PackedSizeFactory;

import java.util.List;

public final class CanvasSizeCatalog implements CanvasSizeProvider{

    /**
     * One entry, with the "ic_crop" icon and a default 1000 by 1000 size.
     */
    public final List customSizes;

    /**
     * Seven entries with no icon; each size matches the ratio named in its key.
     */
    public final List ratioSizes;

    /**
     * Four entries, each with the "ic_instagram" icon.
     */
    public final List instagramSizes;


    /**
     * One entry, 1080 by 1920, with the "ic_snapchat" icon.
     */
    public final List snapchatSizes;

    /**
     * One entry, 1500 by 500, with the "ic_twitter" icon.
     */
    public final List twitterSizes;

    /**
     * Six entries, each with the "ic_facebook" icon.
     */
    public final List facebookSizes;

    /**
     * Eight entries built with the size-first constructor and no icon.
     */
    public final List paperSizes;

    {
        String string = ResourceLookup.getStringResource("canvas_size_custom");
        long jPackSize = PackedSizeFactory.packSize(1000.0f, 1000.0f);
        this.customSizes = ListsKt.listOf(new CanvasSizeItem(string, "ic_crop", jPackSize));

        CanvasSizeItem[] canvasSizeItemArr = new CanvasSizeItem[7];
        // The array is filled by index, so its length of 7 has to match the number of assignments
        // or unfilled slots stay null.
        long jPackSize2 = PackedSizeFactory.packSize(1080.0f, 1080.0f);
        canvasSizeItemArr[0] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_1_1"), null, jPackSize2);
        // For "canvas_size_3_2", 1080 / 720 = 1.5, which is 3:2; the next item swaps the two
        // numbers to get 2:3.
        long jPackSize3 = PackedSizeFactory.packSize(1080.0f, 720.0f);
        canvasSizeItemArr[1] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_3_2"), null, jPackSize3);
        long jPackSize4 = PackedSizeFactory.packSize(720.0f, 1080.0f);
        canvasSizeItemArr[2] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_2_3"), null, jPackSize4);
        // For "canvas_size_4_3", 1080 / 810 ≈ 1.333, which is 4:3. For 16:9 the numbers are 1920
        // and 1080, and the portrait variants swap them.
        long jPackSize5 = PackedSizeFactory.packSize(1080.0f, 810.0f);
        canvasSizeItemArr[3] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_4_3"), null, jPackSize5);
        long jPackSize6 = PackedSizeFactory.packSize(810.0f, 1080.0f);
        canvasSizeItemArr[4] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_3_4"), null, jPackSize6);
        long jPackSize7 = PackedSizeFactory.packSize(1920.0f, 1080.0f);
        canvasSizeItemArr[5] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_16_9"), null, jPackSize7);
        long jPackSize8 = PackedSizeFactory.packSize(1080.0f, 1920.0f);
        canvasSizeItemArr[6] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_9_16"), null, jPackSize8);
        this.ratioSizes = ArraysKt.asList(canvasSizeItemArr);

        CanvasSizeItem[] canvasSizeItemArr2 = new CanvasSizeItem[4];
        long jPackSize9 = PackedSizeFactory.packSize(1080.0f, 1920.0f);
        // The "canvas_size_stories_reels" key is reused for the Facebook group, so both groups
        // show the same label for a 1080 by 1920 size.
        canvasSizeItemArr2[0] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_stories_reels"), "ic_instagram", jPackSize9);
        long jPackSize10 = PackedSizeFactory.packSize(1080.0f, 1080.0f);
        canvasSizeItemArr2[1] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_post_square"), "ic_instagram", jPackSize10);
        // 1080 by 1350 reduces to 4:5; the landscape post below uses 1080 by 566.
        long jPackSize11 = PackedSizeFactory.packSize(1080.0f, 1350.0f);
        canvasSizeItemArr2[2] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_post_portrait"), "ic_instagram", jPackSize11);
        long jPackSize12 = PackedSizeFactory.packSize(1080.0f, 566.0f);
        canvasSizeItemArr2[3] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_post_landscape"), "ic_instagram", jPackSize12);
        this.instagramSizes = ArraysKt.asList(canvasSizeItemArr2);


        String string2 = ResourceLookup.getStringResource("canvas_size_stories_geo_filter");
        long jPackSize13 = PackedSizeFactory.packSize(1080.0f, 1920.0f);
        this.snapchatSizes = ListsKt.listOf(new CanvasSizeItem(string2, "ic_snapchat", jPackSize13));

        String string3 = ResourceLookup.getStringResource("crop_x_twitter_header");
        // The label key here starts with "crop_" rather than "canvas_size_", so it comes from a
        // different resource naming group.
        long jPackSize14 = PackedSizeFactory.packSize(1500.0f, 500.0f);
        this.twitterSizes = ListsKt.listOf(new CanvasSizeItem(string3, "ic_twitter", jPackSize14));

        CanvasSizeItem[] canvasSizeItemArr3 = new CanvasSizeItem[6];
        long jPackSize15 = PackedSizeFactory.packSize(1080.0f, 1920.0f);
        canvasSizeItemArr3[0] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_stories_reels"), "ic_facebook", jPackSize15);
        long jPackSize16 = PackedSizeFactory.packSize(1080.0f, 1080.0f);
        canvasSizeItemArr3[1] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_post"), "ic_facebook", jPackSize16);
        long jPackSize17 = PackedSizeFactory.packSize(1200.0f, 630.0f);
        canvasSizeItemArr3[2] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_ads"), "ic_facebook", jPackSize17);
        // Facebook sizes are not all one ratio: 1200 by 630 for ads, 851 by 315 for the profile
        // cover, 1200 by 628 for the event cover, and a 170 by 170 square.
        long jPackSize18 = PackedSizeFactory.packSize(851.0f, 315.0f);
        canvasSizeItemArr3[3] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_profile_cover"), "ic_facebook", jPackSize18);
        long jPackSize19 = PackedSizeFactory.packSize(1200.0f, 628.0f);
        canvasSizeItemArr3[4] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_event_cover"), "ic_facebook", jPackSize19);
        long jPackSize20 = PackedSizeFactory.packSize(170.0f, 170.0f);
        canvasSizeItemArr3[5] = new CanvasSizeItem(ResourceLookup.getStringResource("canvas_size_profile"), "ic_facebook", jPackSize20);
        this.facebookSizes = ArraysKt.asList(canvasSizeItemArr3);

        // Paper entries come in pairs with the two numbers swapped, for example 3508 by 4960 and
        // then 4960 by 3508.
        CanvasSizeItem[] canvasSizeItemArr4 = new CanvasSizeItem[8];
        long jPackSize21 = PackedSizeFactory.packSize(3508.0f, 4960.0f);
        // Both A3 entries share the "a_3" label and differ only in the order of their dimensions;
        // likewise both "a_3_plus" entries.
        canvasSizeItemArr4[0] = new CanvasSizeItem(jPackSize21, ResourceLookup.getStringResource("a_3"));
        long jPackSize22 = PackedSizeFactory.packSize(4960.0f, 3508.0f);
        canvasSizeItemArr4[1] = new CanvasSizeItem(jPackSize22, ResourceLookup.getStringResource("a_3"));
        long jPackSize23 = PackedSizeFactory.packSize(3900.0f, 5700.0f);
        canvasSizeItemArr4[2] = new CanvasSizeItem(jPackSize23, ResourceLookup.getStringResource("a_3_plus"));
        long jPackSize24 = PackedSizeFactory.packSize(5700.0f, 3900.0f);
        canvasSizeItemArr4[3] = new CanvasSizeItem(jPackSize24, ResourceLookup.getStringResource("a_3_plus"));
        long jPackSize25 = PackedSizeFactory.packSize(2480.0f, 3508.0f);
        // This A4 pair does not share a label: 2480 by 3508 uses "a_4" and the swapped 3508 by
        // 2480 uses "a_4_plus"; the A5 pair follows the same pattern.
        canvasSizeItemArr4[4] = new CanvasSizeItem(jPackSize25, ResourceLookup.getStringResource("a_4"));
        long jPackSize26 = PackedSizeFactory.packSize(3508.0f, 2480.0f);
        canvasSizeItemArr4[5] = new CanvasSizeItem(jPackSize26, ResourceLookup.getStringResource("a_4_plus"));
        long jPackSize27 = PackedSizeFactory.packSize(1748.0f, 2480.0f);
        canvasSizeItemArr4[6] = new CanvasSizeItem(jPackSize27, ResourceLookup.getStringResource("a_5"));
        long jPackSize28 = PackedSizeFactory.packSize(2480.0f, 1748.0f);
        canvasSizeItemArr4[7] = new CanvasSizeItem(jPackSize28, ResourceLookup.getStringResource("a_5_plus"));
        this.paperSizes = ArraysKt.asList(canvasSizeItemArr4);
    }
}
