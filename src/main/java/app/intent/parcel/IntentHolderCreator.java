/*
 * Rebuilds an IntentHolder from a safe-parcel Parcel: it reads the object header, takes field 1 as
 * the Intent and skips any other field until the object ends.
 */
package app.intent.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentHolderCreator implements Parcelable.Creator<IntentHolder> {

    @Override
    public final IntentHolder createFromParcel(Parcel parcel) {
        // m is the end position of this object, and the loop reads field headers until the data
        // position reaches it.
        int m = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < m) {
            int k = parcel.readInt();
            // Field 1 holds the wrapped intent; any other field is skipped
            if (SafeParcelReader.getFieldId(k) != 1) {
                SafeParcelReader.skipUnknownField(parcel, k);
            } else {
                intent = SafeParcelReader.createParcelable(parcel, k, Intent.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        // If field 1 was never present, intent stays null and the holder wraps null.
        return new IntentHolder(intent);
    }

    @Override
    public final IntentHolder[] newArray(int size) {
        return new IntentHolder[size];
    }
}
