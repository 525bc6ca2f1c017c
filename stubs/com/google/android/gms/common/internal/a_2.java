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

public abstract class a_2 {
	public final Context context;
	public final Looper looper;
	public final int serviceId;
	public final ClientSettings settings;
	public final ConnectionListener connectedListener;
	public final ConnectionListener failedListener;
	// Pending connections; ClientConnection removes itself under this list's lock.
	public final ArrayList<ClientConnection> k = new ArrayList<>();

	public a_2(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionListener connectedListener, ConnectionListener failedListener) {
		this.context = context;
		this.looper = looper;
		this.serviceId = serviceId;
		this.settings = settings;
		this.connectedListener = connectedListener;
		this.failedListener = failedListener;
	}

	// Start service action.
	public abstract String s();

	// Service interface descriptor.
	public abstract String r();

	// The service interface for a bound binder.
	public abstract IInterface o(IBinder binder);

	// Extra arguments of the service request.
	public abstract Bundle q();

	// Whether the client uses dynamic lookup of the service.
	public abstract boolean t();

	// Features the client asks for.
	public abstract ApiFeature[] p();

	// Minimum Play services version.
	public abstract int n();
}
