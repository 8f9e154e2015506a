/*
 * Wraps one Intent as a safe-parcel object, writing it as field 1, so IntentHolderCreator can
 * rebuild it by reading that same field id.
 */
package app.intent.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntentHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntentHolder> CREATOR = new IntentHolderCreator();

    public Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginObjectHeader must be passed to finishObjectHeader so the same object gets
        // closed.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        // The final false means a null intent is left out rather than written as a null entry,
        // which the creator then reads back as null.
        SafeParcelWriter.writeParcelable(parcel, 1, intent, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }
}
