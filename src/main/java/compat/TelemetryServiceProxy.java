/*
 * Holds a service binder and its interface descriptor so that TelemetryClient can return them as
 * the service interface; asBinder hands back the stored binder.
 */
package compat;

import android.os.IBinder;
import android.os.IInterface;

public final class TelemetryServiceProxy implements IInterface {
    public final IBinder binder;

    public final String descriptor;

    public TelemetryServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
