/*
 * Abstract base for a pending callback tied to a GmsClient, holding a code and a Bundle;
 * subclasses supply onResult and isReady. clear nulls the connected flag under this object's lock,
 * then removes this entry from the owner's mCallbackProxyList under that list's lock.
 */
package app.parcel;

import android.os.Bundle;

import com.google.android.gms.common.internal.GmsClient;

import app.status.ConnectionStatus;

public abstract class ClientConnection {
    public final GmsClient ownerCopy;
    public final GmsClient owner;
    public Boolean connected;
    public boolean done;
    public final int code;
    public final Bundle extras;


    public ClientConnection(GmsClient owner, int state, Bundle arguments)
    {
        // owner and ownerCopy always hold the same client.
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
            // This lock is released before the lock of owner.mCallbackProxyList is taken. The two
            // locks are never held together.
            connected = null;
        }
        synchronized(owner.mCallbackProxyList) {
            owner.mCallbackProxyList.remove(this);
        }
    }
}
