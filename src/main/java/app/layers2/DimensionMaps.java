/*
 * Builds, once at class initialization, lookup tables that turn LayoutMode and Anchor ordinals
 * into small case numbers, leaving 0 for every ordinal not listed.
 */
package app.layers2;

import app.anchor.Anchor;
import app.anchor.LayoutMode;

/** Ordinal lookup tables for switches over layout modes and anchors. */
public abstract class DimensionMaps {
   /**
    * Only ordinal 1 gets a case number (1); every other LayoutMode ordinal maps to 0. Writing
    * index 1 needs at least two LayoutMode constants.
    */
   public static final int[] LAYOUT_MODE_SWITCH_MAP;

   static {
      int[] layoutModes = new int[LayoutMode.values().length];
      try {
         layoutModes[1] = 1;
      } catch (NoSuchFieldError e) {}
      LAYOUT_MODE_SWITCH_MAP = layoutModes;
      // Ordinals 0 to 9 map to 1 to 10 in order except that ordinals 2 and 3 swap: anchors[2] is 4
      // and anchors[3] is 3. Writing index 9 needs at least ten Anchor constants.
      int[] anchors = new int[Anchor.values().length];
      try {
         anchors[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         Anchor anchor = Anchor.TopLeft;
         anchors[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         Anchor anchor = Anchor.TopLeft;
         anchors[3] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         Anchor anchor = Anchor.TopLeft;
         anchors[2] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         Anchor anchor = Anchor.TopLeft;
         anchors[4] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         Anchor anchor = Anchor.TopLeft;
         anchors[5] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         Anchor anchor = Anchor.TopLeft;
         anchors[6] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         Anchor anchor = Anchor.TopLeft;
         anchors[7] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         Anchor anchor = Anchor.TopLeft;
         anchors[8] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         Anchor anchor = Anchor.TopLeft;
         anchors[9] = 10;
      } catch (NoSuchFieldError e) {}
   }
}
