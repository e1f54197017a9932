/*
 * A Binder interface with one call, handleBundle, which sends a Bundle and gets an int back.
 * Stub.asInterface returns the local object when the binder lives in this process, and otherwise
 * wraps the binder in Proxy. Proxy writes the interface token, a presence flag and the Bundle into
 * a Parcel, then makes the first-call transaction. Both sides must use the same descriptor string
 * for the token check to pass.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
    int handleBundle(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements ReceiverService {
        public static ReceiverService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public static ReceiverService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local binder registered under this descriptor is returned as is, which skips
            // parcel marshalling.
            IInterface iin = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (!(iin instanceof ReceiverService)) {
                return new Stub.Proxy(obj);
            } else {
                return (ReceiverService) iin;
            }
        }

        private static class Proxy implements ReceiverService {
            /**
             * Fallback used when transact returns false. It stays null unless something assigns
             * it.
             */
            public static ReceiverService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;

            }

            @Override
            public int handleBundle(Bundle inputBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    if (inputBundle != null) {
                        // Writing 1 followed by the bundle, or 0 for null, lets the receiving side
                        // tell a null argument apart.
                        _data.writeInt(1);
                        inputBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // If transact returns false and a default implementation is set, the call goes
                    // to that implementation. Otherwise the reply is read: readException rethrows
                    // any exception the remote side wrote, before the int result is read.
                    if (!this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0) && ReceiverService.Stub.getDefaultImpl() != null) {
                        return ReceiverService.Stub.getDefaultImpl().handleBundle(inputBundle);
                    } else {
                        _reply.readException();
                        return _reply.readInt();
                    }
                } finally {
                    // Both parcels go back to the pool on every path, including when readException
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }
}
