// Stand-in for Play services' SafeParcelable: a Parcelable written in the safe-parcel format.
package app.parcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
