/*
 * Client for a Google Play services telemetry service, built on GmsClient, which calls these
 * overrides to find, bind and talk to the service. It supplies the start action and interface
 * descriptor and turns the returned binder into a TelemetryServiceProxy. It also requests dynamic
 * lookup, declares the API features from TelemetryFeatures and sets a minimum service APK version.
 */
package compat;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.GmsClient;

import client.ClientSettings;
import config.TelemetryOptions;
import connection.ConnectionListener;
import features.ApiFeature;
import telemetry.TelemetryFeatures;

public final class TelemetryClient extends GmsClient {
    public final TelemetryOptions options;

    public TelemetryClient(Context context, Looper looper, ClientSettings settings, TelemetryOptions telemetryOptions, ConnectionListener connectedListener, ConnectionListener failedListener) {
        super(context, looper, 270, settings, connectedListener, failedListener);
        this.options = telemetryOptions;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor used in createServiceInterface, or a local interface is never
        // found.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder gives a null interface instead of a proxy.
        if (binder == null) {
            return null;
        }
        // Reuses an in-process TelemetryServiceProxy found under the descriptor; otherwise the
        // binder is wrapped in a new one.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (!(queryLocalInterface instanceof TelemetryServiceProxy)) {
            return new TelemetryServiceProxy(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
        }
        return queryLocalInterface;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // getClass() throws NullPointerException if options is null, and nothing from options goes
        // into the returned empty Bundle.
        this.options.getClass();
        return new Bundle();
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return TelemetryFeatures.all;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }
}
