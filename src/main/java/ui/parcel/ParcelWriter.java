/*
 * Writes and reads keyed fields in a Parcel, where each field begins with an int size slot
 * followed by an int key. writeKey writes the size as 0 and patches in the previous field's real
 * size when the next key is written, recording each field's start in offsets. seekKey walks
 * forward from position through these size-prefixed fields until it finds the key, passes it, or
 * reaches end. fork opens a child writer on the same parcel at its current data position.
 */
package ui.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import collection.CompactMap;

public final class ParcelWriter extends KeyedParcel {
    public final int start;
    public final int end;
    public final String prefix;
    public final Parcel parcel;
    public int currentKey = -1;
    public final SparseIntArray offsets = new SparseIntArray();
    public int lastKey = -1;
    public int position;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CompactMap(0), new CompactMap(0), new CompactMap(0));
    }

    public ParcelWriter(Parcel parcel, int start, int end, String str, CompactMap first, CompactMap second, CompactMap third) {
        super(first, second, third);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = str;
    }

    @Override
    public final ParcelWriter fork() {
        int limit;
        Parcel source = this.parcel;
        int dataPosition = source.dataPosition();
        if (this.position == this.start) {
            limit = this.end;
        } else {
            limit = this.position;
        }
        // The child ends at the parent's end if the parent has not moved yet, otherwise at the
        // parent's current position.
        return new ParcelWriter(source, dataPosition, limit, androidx.work.a_2.m(new StringBuilder(), this.prefix, "  "), this.first, this.second, this.third);
    }

    @Override
    public final boolean seekKey(int key) {
        while (this.position < this.end) {
            int i = this.currentKey;
            if (i == key) {
                return true;
            }
            // Keys are compared as decimal strings, so a search for 10 stops early on reaching key
            // 9, because "9" sorts after "10".
            if (String.valueOf(i).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.position);
            int size = this.parcel.readInt();
            this.currentKey = this.parcel.readInt();
            this.position += size;
        }
        if (this.currentKey == key) {
            return true;
        }
        return false;
    }

    @Override
    public final void writeKey(int key) {
        if (this.lastKey >= 0) {
            int i = this.offsets.get(this.lastKey);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(i);
            // The size counts from the start of the size slot, so it includes both header ints: a
            // field at offset 100 with one int of payload ends at 112, which gives a size of 12.
            this.parcel.writeInt(dataPosition - i);
            this.parcel.setDataPosition(dataPosition);
        }
        this.lastKey = key;
        this.offsets.put(key, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        int i2 = key;
        this.parcel.writeInt(i2);
    }
}
