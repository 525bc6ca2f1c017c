/*
 * Client-side binder proxy that sends one getService call to a remote IGmsServiceBroker.
 * getService fills a pooled data Parcel with the interface token, the callbacks binder, a marker 1
 * and the serialized request, runs transaction 46 blocking with flags 0, and rethrows any
 * exception the remote wrote into the reply.
 */
package app.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.creator.ParcelableCreator;

public final class GmsServiceBrokerProxy implements IInterface {
    public final IBinder remote;
    public GmsServiceBrokerProxy(IBinder remote) {
        this.remote = remote;

    }

    public final void getService(ServiceCallbacks callbacks, ServiceRequest request) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(callbacks);
                // The 1 precedes the request body as a presence marker.
                data.writeInt(1);
                ParcelableCreator.write(request, data, 0);
                remote.transact(46, data, reply, 0);
                reply.readException();
            } finally {

                // Both parcels are recycled on every path, including when transact or
                // readException throws.
                reply.recycle();
                data.recycle();
            }

        } catch (Throwable thrown) {
            // Any throwable, including a checked RemoteException from transact, leaves unwrapped
            // through sneakyThrow, although the method declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
