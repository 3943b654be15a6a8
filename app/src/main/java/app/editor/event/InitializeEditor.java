/*
 * Event holding the editor container size, which is compared with DimensionUtils.areEqual and
 * printed with DimensionUtils.asString.
 */
package app.editor.event;

import text.ListHashUtils;
import unit.DimensionUtils;

public final class InitializeEditor implements EditorEvent {
   public final long containerSize;

   public InitializeEditor(long j) {
      this.containerSize = j;
   }

   public final long getContainerSize() {
      return this.containerSize;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InitializeEditor)) {
         return false;
      } else {
         InitializeEditor otherEvent = (InitializeEditor)other;
         // Once the type matches, a size mismatch is the only case that returns false.
         if (!DimensionUtils.areEqual(this.containerSize, otherEvent.containerSize)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      // Hashes the raw long, so sizes that DimensionUtils treats as equal must share the same long
      // for hashCode and equals to agree.
      return java.lang.Long.hashCode(this.containerSize);
   }

   public java.lang.String toString() {
      return ListHashUtils.concat("InitializeEditor(containerSize=", DimensionUtils.asString(this.containerSize), ")");
   }
}
