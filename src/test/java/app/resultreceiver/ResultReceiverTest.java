/*
 * Checks that a ResultReceiver still delivers after passing through a parcel. receiverBinder
 * builds a receiver that appends to the shared results buffer and returns the binder it writes.
 * One test unparcels a receiver from that binder and calls it. The other reaches it through a
 * Binder that forwards every transaction, via ResultReceiverStub's proxy.
 */
package app.resultreceiver;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {
    private final StringBuilder results = new StringBuilder();
    private final Bundle bundle = new Bundle();

    /** A receiver, and the binder that it writes to a Parcel. */
    private IBinder receiverBinder() {
        // The receiver is built from a parcel; this one holds only a null strong binder, rewound
        // so it can be read.
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(null);
        parcel.setDataPosition(0);
        ResultReceiver receiver = new ResultReceiver(parcel) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                results.append(resultCode).append(' ').append(resultData.getString("pack"));
            }
        };
        // The same parcel is rewound and reused: writeToParcel writes from position 0, and the
        // binder it wrote is then read back.
        parcel.setDataPosition(0);
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel.readStrongBinder();
    }

    @Test
    public void parceledReceiverDeliversTheResult() {
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(receiverBinder());
        parcel.setDataPosition(0);
        bundle.putString("pack", "1");

        // onResult on the unparcelled receiver reaches onReceiveResult, so 7 with pack "1" appends
        // "7 1". The assertion follows with no looper idling, so delivery here is synchronous.
        ResultReceiver.CREATOR.createFromParcel(parcel).receiver.onResult(7, bundle);

        assertEquals("7 1", results.toString());
    }

    @Test
    public void proxySendsTheResultToARemoteReceiver() {
        IBinder local = receiverBinder();
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Passes code, data and reply through unchanged, so the proxy's parcel layout must
                // be the one the local receiver binder reads.
                return local.transact(code, data, reply, flags);
            }
        };
        bundle.putString("pack", "2");

        ResultReceiverInterface.ResultReceiverStub.asInterface(remote).onResult(3, bundle);

        assertEquals("3 2", results.toString());
    }
}
