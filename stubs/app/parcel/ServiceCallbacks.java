// Stand-in for Play services' IGmsCallbacks binder that the service broker answers on.
package app.parcel;

import android.os.Binder;

public class ServiceCallbacks extends Binder {
}
