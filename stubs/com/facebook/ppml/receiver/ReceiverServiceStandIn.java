// Stand-in for the receiving side of "com.facebook.ppml.receiver.IReceiverService", which lives in another app:
// answers its first call transaction with the number of entries of the Bundle it read, and keeps that Bundle.
package com.facebook.ppml.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ReceiverServiceStandIn extends Binder {
    private static final String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";

    private Bundle receivedBundle;

    public Bundle getReceivedBundle() {
        return receivedBundle;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        receivedBundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        reply.writeNoException();
        reply.writeInt(receivedBundle == null ? 0 : receivedBundle.size());
        return true;
    }
}
