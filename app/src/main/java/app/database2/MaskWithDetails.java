/*
 * Bundles one MaskEntity with four raw ArrayLists into a value whose equality, hash and text form
 * cover all five fields. The lists are stored as given, so later changes to them show through this
 * object and change its hash.
 */
package app.database2;

import java.util.ArrayList;

public final class MaskWithDetails {
    public final MaskEntity mask;
    public final ArrayList assets;
    public final ArrayList files;
    public final ArrayList srcsets;
    public final ArrayList assetCategories;

    public MaskWithDetails(MaskEntity mask, ArrayList assets, ArrayList files, ArrayList srcsets, ArrayList assetCategories) {
        this.mask = mask;
        this.assets = assets;
        this.files = files;
        this.srcsets = srcsets;
        this.assetCategories = assetCategories;
    }

    /**
     * Each field is used directly, so a null field makes equals throw. The lists are compared with
     * List.equals, which checks order, so the same assets in another order compare unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MaskWithDetails)) return false;
        MaskWithDetails that = (MaskWithDetails) obj;
        if (!this.mask.equals(that.mask)) return false;
        if (!this.assets.equals(that.assets)) return false;
        if (!this.files.equals(that.files)) return false;
        if (!this.srcsets.equals(that.srcsets)) return false;
        if (!this.assetCategories.equals(that.assetCategories)) return false;
        return true;
    }

    /**
     * Folds the five hashes with multiplier 31. With a mask hash of 1 and four empty lists, each
     * hashing to 1, the steps give 32, 993, 30784 and then 954305.
     */
    public final int hashCode() {
        int hash = this.mask.hashCode();
        hash = (hash * 31) + this.assets.hashCode();
        hash = (hash * 31) + this.files.hashCode();
        hash = (hash * 31) + this.srcsets.hashCode();
        hash = (hash * 31) + this.assetCategories.hashCode();
        return hash;
    }

    public final String toString() {
        return "MaskWithDetails(mask=" + this.mask + ", assets=" + this.assets + ", files=" + this.files + ", srcsets=" + this.srcsets + ", assetCategories=" + this.assetCategories + ")";
    }
}
