// Stand-in for Play services' GetServiceRequest: only the fields ParcelableCreator.write sends.
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;

import app.creator.ParcelableCreator;
import app.parcel.base.AbstractSafeParcelable;

public class ServiceRequest extends AbstractSafeParcelable {
	public final int version;
	public final int serviceId;
	public final int clientLibraryVersion;
	public final String callingPackage;
	public final Bundle extras;

	public ServiceRequest(int version, int serviceId, int clientLibraryVersion, String callingPackage, Bundle extras) {
		this.version = version;
		this.serviceId = serviceId;
		this.clientLibraryVersion = clientLibraryVersion;
		this.callingPackage = callingPackage;
		this.extras = extras;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ParcelableCreator.write(this, parcel, flags);
	}
}
