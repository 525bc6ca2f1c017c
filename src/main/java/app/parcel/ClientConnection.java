package app.parcel;

import android.os.Bundle;

import app.status.ConnectionStatus;

public abstract class ClientConnection {
    public final com.google.android.gms.common.internal.a_2 ownerCopy;
    public final com.google.android.gms.common.internal.a_2 owner;
    public Boolean connected;
    public boolean done;
    public final int code;
    public final Bundle extras;


    public ClientConnection(com.google.android.gms.common.internal.a_2 owner, int state, Bundle arguments)
    {
        // Both fields hold the same owner.
        this.ownerCopy = this.owner = owner;
        connected = Boolean.TRUE;
        done =false;
        code = state;
        extras = arguments;
    }

    public abstract void onResult(ConnectionStatus result);
    public abstract boolean isReady();

    public final void clear() {
        synchronized(this) {
            // This lock is released before owner.k's lock is taken. The two locks are never held
            // together.
            connected = null;
        }
        synchronized(owner.k) {
            owner.k.remove(this);
        }
    }
}
