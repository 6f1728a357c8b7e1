/*
 * A parcelable value holding a single int connection type. It is written under safe-parcel field
 * id 2, with id 1 reserved. Equality and hashing depend on that int alone, and toString turns it
 * into a label.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import util.Strings;

@SafeParcelable.Class(creator = "JoinOptionsCreator")
@SafeParcelable.Reserved({1})
@ShowFirstParty
public final class zzbf extends AbstractSafeParcelable {
    // Parcelable types must expose a public static CREATOR field for reading instances back from a
    // Parcel.
    public static final Parcelable.Creator<zzbf> CREATOR = new zzbh();
    @SafeParcelable.Field(getter = "getConnectionType", id = 2)
    private int zzfc;

    @SafeParcelable.Constructor
    public zzbf(@SafeParcelable.Param(id = 2) int connectionType) {
        this.zzfc = connectionType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zzbf)) {
            return false;
        }
        // Instances are equal exactly when their connection types match, which keeps equals
        // consistent with the single-value hashCode below.
        return this.zzfc == ((zzbf) obj).zzfc;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(Integer.valueOf(this.zzfc));
    }

    @Override
    public final String toString() {
        String str;
        // The mapping is 0 to STRONG and 2 to INVISIBLE; any other value, 1 included, prints as
        // UNKNOWN.
        int i = this.zzfc;
        if (i != 0) {
            str = i != 2 ? "UNKNOWN" : "INVISIBLE";
        } else {
            str = "STRONG";
        }
        return Strings.concat("joinOptions(connectionType=", str, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header's start position must be handed to finishObjectHeader so the written object's
        // length can be filled in afterwards.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.zzfc);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    // The no-argument form uses connection type 0, which toString prints as STRONG.
    public zzbf() {
        this(0);
    }
}
