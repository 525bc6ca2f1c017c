// Stand-in for Play services' AbstractSafeParcelable: a SafeParcelable with no file descriptors.
package app.parcel.base;

import app.parcel.SafeParcelable;

public abstract class AbstractSafeParcelable implements SafeParcelable {
	@Override
	public int describeContents() {
		return 0;
	}
}
