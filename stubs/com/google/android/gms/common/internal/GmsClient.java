// Stand-in for Play services' GmsClient / BaseGmsClient: the client base TelemetryClient extends.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.ArrayList;

import app.parcel.ClientConnection;
import client.ClientSettings;
import connection.ConnectionListener;
import features.ApiFeature;

public abstract class GmsClient {
	public final Context context;
	public final Looper looper;
	public final int serviceId;
	public final ClientSettings settings;
	public final ConnectionListener connectedListener;
	public final ConnectionListener failedListener;
	// Pending connections; ClientConnection removes itself under this list's lock.
	public final ArrayList<ClientConnection> mCallbackProxyList = new ArrayList<>();

	public GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionListener connectedListener, ConnectionListener failedListener) {
		this.context = context;
		this.looper = looper;
		this.serviceId = serviceId;
		this.settings = settings;
		this.connectedListener = connectedListener;
		this.failedListener = failedListener;
	}

	public abstract String getStartServiceAction();

	public abstract String getServiceDescriptor();

	public abstract IInterface createServiceInterface(IBinder binder);

	/**
	 * Abstract here. BaseGmsClient gives these four defaults: an empty Bundle, false, no features
	 * and its own minimum version.
	 */
	public abstract Bundle getGetServiceRequestExtraArgs();

	public abstract boolean getUseDynamicLookup();

	public abstract ApiFeature[] getApiFeatures();

	public abstract int getMinApkVersion();
}
