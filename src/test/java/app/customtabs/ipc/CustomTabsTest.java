/*
 * Exercises the Custom Tabs binder classes with raw parcels. The first test feeds transactions to
 * CustomTabsCallbackStub and checks which callback each code reaches and what it replies. The
 * second wraps a local Binder in CustomTabsServiceStub.asInterface and checks what the proxy
 * writes. Both record into the calls list, and JUnit makes a fresh instance per test, so each
 * expected list holds only that test's calls.
 */
package app.customtabs.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsTest {
    /**
     * Written as the token of every transaction, and expected back when the stub is asked for its
     * descriptor.
     */
    private static final String CALLBACK = "android.support.customtabs.ICustomTabsCallback";
    private final List<String> calls = new ArrayList<>();

    /**
     * Each override records its arguments plus the bundle's k value, so a matching entry proves
     * both the dispatch and that the trailing bundle was read back.
     */
    private final CustomTabsCallback.CustomTabsCallbackStub callback = new CustomTabsCallback.CustomTabsCallbackStub() {
        public void notifyChannelReady(Bundle extras) {
            calls.add("ready " + extras.getString("k"));
        }

        public void notifyExtraCallback(String name, Bundle args) {
            calls.add("extra " + name + " " + args.getString("k"));
        }

        public void notifyNavigation(int event, Bundle extras) {
            calls.add("navigation " + event + " " + extras.getString("k"));
        }

        public void notifyPostMessage(String message, Bundle extras) {
            calls.add("message " + message + " " + extras.getString("k"));
        }

        public void notifyRelation(int relation, Uri uri, boolean flag, Bundle extras) {
            calls.add("relation " + relation + " " + uri + " " + flag + " " + extras.getString("k"));
        }

        // The only call with a result: its bundle goes into the reply, after the exception header.
        public Bundle requestExtras(String name, Bundle args) {
            calls.add("request " + name + " " + args.getString("k"));
            Bundle answer = new Bundle();
            answer.putString("answer", name);
            return answer;
        }
    };

    /** Sends a transaction to the callback stub: the token, the arguments, then a bundle {k=v}. */
    private Parcel transact(int code, Object... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(CALLBACK);
        // Integers are written as ints, and a Uri is preceded by 1 to mark a present value. For
        // example, transact(6, 1, uri, 1) writes the token, 1, 1, the uri, 1, then 1 and the
        // bundle.
        for (Object arg : args) {
            if (arg instanceof Integer) {
                data.writeInt((Integer) arg);
            } else if (arg instanceof Uri) {
                data.writeInt(1);
                ((Uri) arg).writeToParcel(data, 0);
            } else {
                // Any other argument is cast to String, so only Integer, Uri and String may be
                // passed.
                data.writeString((String) arg);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        // The bundle also gets a leading 1, and it always comes last, matching the Bundle each
        // callback takes as its final parameter.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        // The assertion requires the stub to report every code sent here as handled.
        assertTrue(callback.transact(code, data, reply, 0));
        reply.setDataPosition(0);
        return reply;
    }

    @Test
    public void callbackStubDispatchesEachTransaction() throws RemoteException {
        // By the expected list below, codes 2 to 7 reach navigation, extra callback, channel
        // ready, post message, relation and request extras; e.g. code 2 with 5 records "navigation
        // 5 v".
        transact(2, 5);
        transact(3, "extra");
        transact(4);
        transact(5, "hello");
        // The trailing int 1 arrives as the boolean flag and prints as true.
        transact(6, 1, Uri.parse("https://stickers.example"), 1);
        Parcel reply = transact(7, "name");
        // readException consumes the no-exception header; the 1 that follows marks a non-null
        // bundle.
        reply.readException();
        assertEquals(1, reply.readInt());
        assertEquals("name", Bundle.CREATOR.createFromParcel(reply).getString("answer"));

        assertEquals(List.of("navigation 5 v", "extra extra v", "ready v", "message hello v",
                "relation 1 https://stickers.example true v", "request name v"), calls);
        Parcel descriptor = Parcel.obtain();
        // This code asks for the interface descriptor with an empty data parcel, and the reply
        // holds just that string.
        callback.transact(1598968902, Parcel.obtain(), descriptor, 0);
        descriptor.setDataPosition(0);
        assertEquals(CALLBACK, descriptor.readString());
    }

    @Test
    public void serviceProxySendsTheCallsToTheRemote() throws RemoteException {
        // Plays the remote service. It checks the service token and logs the code with either the
        // long argument (code 2) or the next binder. It then replies with no exception and a
        // result of 0 for code 3, otherwise 1.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                calls.add(code + (code == 2 ? " " + data.readLong() : " " + data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(code == 3 ? 0 : 1);
                return true;
            }
        };
        CustomTabsService service = CustomTabsService.CustomTabsServiceStub.asInterface(remote);

        // keepAlive(9) travels as code 2 and gets 1, hence true; newSession is code 3 and gets 0,
        // hence false.
        assertTrue(service.keepAlive(9));
        assertFalse(service.newSession(callback));
        assertTrue(service.mayLaunchUrl(null, new Bundle()));
        // The callback stub is itself a binder, and within one process it reads back as the same
        // object, so its toString matches.
        assertEquals(List.of("2 9", "3 " + callback, "10 null"), calls);
        assertNull(CustomTabsService.CustomTabsServiceStub.asInterface(null));
    }
}
