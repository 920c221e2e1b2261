/*
 * Handles the broadcast sent when a notification is tapped. It queues a request to the base URL
 * with the ID_SEND_TO extra appended, ignores the response and only logs an error. It then opens
 * LINK_SEND_TO through an app chooser without waiting for the request.
 */
package com.melmedor.goodmorning2020stickers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import f.a.a.e_2;
import f.a.a.n;
import f.a.a.o;
import f.a.a.p;
import f.a.a.u;
import f.a.a.v;
import f.a.a.w.l;

import org.json.JSONObject;

public class MyBroadCastReceiver_chama_setBaixar extends BroadcastReceiver {

    private static String TAG = MyBroadCastReceiver_chama_setBaixar.class.getSimpleName();

    /**
     * The id is appended as-is; a missing extra makes the concatenation append the text "null".
     */
    private String baseUrl = "http://stickers.example/lac/download_lac_figurinhas1.php?id=";

    @Override
    public void onReceive(Context context, Intent intent) {
        // report the download to the server, then open the link
        o requestQueue = f.a.a.w.o.a(context.getApplicationContext());
        n<JSONObject> jsObjRequest = new l(0, baseUrl + intent.getStringExtra("ID_SEND_TO"), null, new p.b<JSONObject>() {

            @Override
            public void a(JSONObject response) {

            }
        }, new p.a() {
            @Override
            public void a(u error) {

                // Errors go only to the log; nothing is retried here beyond what the policy set
                // below allows.
                v.b(TAG, "Error: " + error.getMessage());
            }
        });
        jsObjRequest.L(new e_2(
                30000,
                1,
                1.0F));
        // Queuing is asynchronous, so the chooser below opens whether or not the request succeeds.
        requestQueue.a(jsObjRequest);


        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        viewIntent.setData(Uri.parse(intent.getStringExtra("LINK_SEND_TO")));
        Intent chooser = Intent.createChooser(viewIntent, "Open With");
        // A receiver's context is not an Activity, so the intent actually started, the chooser,
        // needs FLAG_ACTIVITY_NEW_TASK as well.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);

    }
}
