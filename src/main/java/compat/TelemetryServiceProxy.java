package compat;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Pairs a binder with its interface descriptor; asBinder returns that same binder.
 */
public final class TelemetryServiceProxy implements IInterface {
    public final IBinder binder;

    public final String descriptor;

    public TelemetryServiceProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
