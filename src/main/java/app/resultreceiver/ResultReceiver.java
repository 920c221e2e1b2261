/*
 * A Parcelable that carries a callback binder between processes. When written, it sends its
 * receiver's binder, creating a local one on the first write. When read back, it wraps the
 * received binder with asInterface. Results that reach the local binder end in onReceiveResult,
 * which subclasses override.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    // Fixed at null, so ResultReceiverBinder.onResult always takes the direct branch and calls
    // onReceiveResult on the calling thread.
    final Handler handler = null;
    ResultReceiverInterface receiver;

    ResultReceiver(Parcel in) {
        // asInterface returns the local stub when the binder came from this process and a proxy
        // otherwise; a null binder leaves receiver null.
        receiver = ResultReceiverInterface.ResultReceiverStub.asInterface(in.readStrongBinder());
    }

    // Does nothing by default; subclasses override it to handle results.
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Synchronized so that two concurrent writes cannot each create a binder; every parcel
        // written from one instance carries the same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ResultReceiverBinder();
            }

            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    class ResultReceiverBinder extends ResultReceiverInterface.ResultReceiverStub {
        @Override
        public void onResult(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new ResultReceiverTask(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }

        }
    }

    class ResultReceiverTask implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultReceiverTask(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }
}
