/*
 * Client-side binding for a remote service offering keepAlive, newSession and mayLaunchUrl.
 * asInterface turns an IBinder into a CustomTabsService: it returns the local object if it lives
 * in this process, and otherwise wraps it in a proxy. The proxy parcels each call, sends it with a
 * fixed transaction code (2, 3 or 10), then reads back an exception marker and an int result. If a
 * transaction is not handled and a default implementation is set in the proxy's static field, the
 * call goes to that implementation instead.
 */
package app.customtabs.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
    boolean keepAlive(long sessionId) throws RemoteException;

    boolean mayLaunchUrl(CustomTabsCallback callback, Bundle bundle) throws RemoteException;

    boolean newSession(CustomTabsCallback callback) throws RemoteException;

    abstract class CustomTabsServiceStub extends Binder implements CustomTabsService {
        /**
         * A null binder gives null. A non-null binder gives the registered local object when
         * queryLocalInterface finds one, otherwise a new proxy on every call.
         */
        public static CustomTabsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("android.support.customtabs.ICustomTabsService");
                return iin instanceof CustomTabsService ? (CustomTabsService) iin : new CustomTabsServiceProxy(obj);
            }
        }

        /**
         * Returns the static defaultImpl, which stays null unless something assigns it.
         */
        public static CustomTabsService getDefaultInstance() {
            return CustomTabsServiceProxy.defaultImpl;
        }


        private static class CustomTabsServiceProxy implements CustomTabsService {
            /**
             * Static, so one value is shared by every proxy.
             */
            public static CustomTabsService defaultImpl;
            private IBinder remote;

            CustomTabsServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean keepAlive(long sessionId) throws RemoteException {
                // Both parcels come from Parcel.obtain's pool; the finally block recycles them on
                // every path, including when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(sessionId);
                    // transact returns false when the remote did not handle the code; only then,
                    // and only if a default exists, is the call delegated. Otherwise readException
                    // rethrows any exception the service reported, and a non-zero int means true.
                    if (!this.remote.transact(2, _data, _reply, 0) && CustomTabsServiceStub.getDefaultInstance() != null) {
                        return CustomTabsServiceStub.getDefaultInstance().keepAlive(sessionId);
                    } else {
                        _reply.readException();
                        return _reply.readInt() != 0;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback is sent as its binder so the service can call back into it; a
                    // null callback is sent as a null binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!this.remote.transact(3, _data, _reply, 0) && CustomTabsServiceStub.getDefaultInstance() != null) {
                        return CustomTabsServiceStub.getDefaultInstance().newSession(callback);
                    } else {
                        _reply.readException();
                        return _reply.readInt() != 0;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean mayLaunchUrl(CustomTabsCallback callback, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Same flag convention the stub expects: 1 followed by the Bundle, or 0 alone
                    // for null.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (!this.remote.transact(10, _data, _reply, 0) && CustomTabsServiceStub.getDefaultInstance() != null) {
                        return CustomTabsServiceStub.getDefaultInstance().mayLaunchUrl(callback, bundle);
                    } else {
                        _reply.readException();
                        return _reply.readInt() != 0;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than the proxy, so passing this proxy
                // on to another call sends the original remote object.
                return this.remote;
            }
        }
    }
}
