// Stand-in for the Play services AbstractSafeParcelable that app/intent/parcel extends.
package safeparcel;

import android.os.Parcelable;

public abstract class SafeParcelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
