/*
 * Defines the interface a remote process uses to send navigation, message, relation and extra
 * events into this one, and a Binder stub that turns incoming transactions back into those method
 * calls. A concrete subclass of the stub supplies the six methods. The stub's constructor
 * registers it under the descriptor string, so a caller in the same process can reach the object
 * directly. onTransact reads each transaction code's arguments in the fixed order the sender wrote
 * them.
 */
package app.customtabs.ipc;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface CustomTabsCallback extends IInterface {
    void notifyChannelReady(Bundle extras);

    void notifyExtraCallback(String name, Bundle args);

    void notifyNavigation(int event, Bundle extras);

    void notifyPostMessage(String message, Bundle extras);

    void notifyRelation(int relation, Uri uri, boolean flag, Bundle extras);

    Bundle requestExtras(String name, Bundle args);

    /**
     * Receiving end of the callback: the remote side sends transaction codes 2 to 7, and each code
     * maps to exactly one interface method below.
     */
    abstract class CustomTabsCallbackStub  extends Binder implements CustomTabsCallback {

        public CustomTabsCallbackStub() {
            // attachInterface makes queryLocalInterface on this binder return this object under
            // the descriptor, so a same-process caller can use the object without going through
            // parcels.
            this.attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token first, then reads the arguments in order. A
         * nullable Bundle or Uri is preceded by an int flag, where 0 means null. For code 2 the
         * data holds the event int, the flag, and the Bundle only if the flag was non-zero.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle bundle;
            switch (code) {
                case 2:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    this.notifyNavigation(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    // writeNoException lets the caller's readException see success; the notify
                    // methods return nothing, so nothing else is written.
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    this.notifyExtraCallback(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    this.notifyChannelReady(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    this.notifyPostMessage(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    // Java evaluates the arguments left to right, so the reads happen in the order
                    // written: relation, Uri flag and Uri, boolean as int, Bundle flag and Bundle.
                    this.notifyRelation(data.readInt(), data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.readInt() != 0, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    bundle = this.requestExtras(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // The returned Bundle goes back with the same flag convention: 1 followed by
                    // its contents, or a lone 0 for null.
                    if (bundle != null) {
                        reply.writeInt(1);
                        bundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // Answers a query for the descriptor without checking a token.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("android.support.customtabs.ICustomTabsCallback");
                    return true;
                default:
                    // Codes not listed, including 1, fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
