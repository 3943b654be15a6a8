/*
 * Walks and writes tagged fields inside an Android Parcel. Each field is a header of two ints, a
 * length and a tag id, followed by its data. beginTag writes a header with a zero length and fills
 * in the previous field's real length once the next field starts. skipToTag reads headers forward
 * from offset, jumping by each stored length, until it finds the requested tag or passes the end.
 * child creates a nested cursor over the same Parcel that shares the three ValueHolder objects, so
 * state held in them is common to the whole tree.
 */
package parcel;

import common.ValueHolder;
import text.ListHashUtils;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelCursor extends ParcelScope {
    public final Parcel parcel;
    public final int startOffset;
    public final int endOffset;
    public final String indent;
    public int offset;
    public int openTag;
    public int currentTag;
    public final SparseIntArray positions;

    public ParcelCursor(Parcel parcel) {
        // A root cursor spans from the current data position to dataSize, has no indent, and gets
        // three fresh holders that each start at 0.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ValueHolder(0), new ValueHolder(0), new ValueHolder(0));
    }

    @Override
    public ParcelCursor child() {
        Parcel p = this.parcel;
        int startOffset = p.dataPosition();
        // The child stops where this cursor's next field begins; if offset has not moved from
        // startOffset, it inherits this cursor's end instead.
        int childEnd = this.offset;
        if (childEnd == this.startOffset) {
            childEnd = this.endOffset;
        }
        return new ParcelCursor(p, startOffset, childEnd, ListHashUtils.concatIndent(new StringBuilder(), this.indent, "  "), this.keys, this.values, this.flags);
    }

    public ParcelCursor(Parcel parcel, int startOffset, int endOffset, String indent, ValueHolder keys, ValueHolder values, ValueHolder flags) {
        super(keys, values, flags);
        // -1 means no field has been opened for writing and no tag has been read yet.
        this.openTag = -1;
        this.currentTag = -1;
        this.positions = new SparseIntArray();
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.offset = startOffset;
        this.indent = indent;
    }

    @Override
    public void beginTag(int i) {
        int i2 = this.openTag;
        SparseIntArray sparseIntArray = this.positions;
        Parcel parcel = this.parcel;
        // Back-patch the length of the previously opened field before starting a new one
        if (i2 >= 0) {
            // The stored length covers the whole field from the start of its header: a field
            // opened at position 100 when the next one begins at 124 gets 24 written at 100, and
            // then the write position is restored to 124.
            int i3 = sparseIntArray.get(i2);
            int iDataPosition = parcel.dataPosition();
            parcel.setDataPosition(i3);
            parcel.writeInt(iDataPosition - i3);
            parcel.setDataPosition(iDataPosition);
        }
        this.openTag = i;
        // Records where this field's header starts, so the next beginTag can patch its length; the
        // placeholder 0 keeps the space.
        sparseIntArray.put(i, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(i);
    }

    @Override
    public boolean skipToTag(int i) {
        while (true) {
            int i2 = this.offset;
            if (i2 >= this.endOffset) {
                // When the range is used up, the answer depends only on whether the last header
                // read had the requested tag.
                return this.currentTag == i;
            }
            // Ids are compared as strings, not numbers: with currentTag 5 and a request for 3, "5"
            // sorts after "3" and the search stops, while the starting -1 sorts before "3" ('-'
            // before '3'), so reading goes on.
            int i3 = this.currentTag;
            if (i3 == i) {
                return true;
            }
            // Give up once the current id sorts after the requested one
            if (String.valueOf(i3).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            Parcel parcel = this.parcel;
            parcel.setDataPosition(this.offset);
            // Each step reads the two header ints, length then tag, at offset.
            int i4 = parcel.readInt();
            this.currentTag = parcel.readInt();
            // Adding the length moves offset to the next header, because beginTag measures that
            // length from the header start.
            this.offset += i4;
        }
    }
}
