/*
 * A one-method Binder interface that delivers a result code and an optional Bundle. The stub side
 * receives transaction 1 and calls onResult. The proxy side parcels the same two values and sends
 * them one-way, so the sender never waits for or gets a reply. asInterface chooses between the
 * local stub and a new proxy.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
    void onResult(int resultCode, Bundle resultData);

    abstract class ResultReceiverStub extends Binder implements ResultReceiverInterface {

        public ResultReceiverStub() {
            // Registers the stub under the descriptor so asInterface in the same process finds it
            // through queryLocalInterface.
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * Returns null for null, the local object when one is registered, or otherwise a new
         * proxy.
         */
        public static ResultReceiverInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
                return iin instanceof ResultReceiverInterface ? (ResultReceiverInterface) iin : new ResultReceiverProxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // No writeNoException here: the proxy sends with FLAG_ONEWAY and a null reply, so
                // there is no reply for anything to read.
                case 1:
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();
                    // A 0 flag means no Bundle follows; any other value means one was written.
                    Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onResult(resultCode, resultData);
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }


        private static class ResultReceiverProxy implements ResultReceiverInterface {
            private IBinder remote;

            ResultReceiverProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResult(int resultCode, Bundle resultData) {
                // Only a data parcel is needed, since a one-way call has no reply.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    _data.writeInt(resultCode);
                    if (resultData != null) {
                        _data.writeInt(1);
                        resultData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // With FLAG_ONEWAY, transact returns once the call is queued; exceptions
                    // thrown by onResult in the receiving process never come back here.
                    this.remote.transact(1, _data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // the receiver's process is gone: the result is dropped
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
