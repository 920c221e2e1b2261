package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase Cloud Messaging's RemoteMessage: {@code k} the data, {@code n} the sender. */
public class s0 {
    private final Map<String, String> data = new HashMap<>();
    private final String from;

    s0(Bundle extras) {
        for (String key : extras.keySet()) {
            if (extras.get(key) instanceof String) {
                data.put(key, extras.getString(key));
            }
        }
        from = data.remove("from");
    }

    public Map<String, String> k() {
        return data;
    }

    public String n() {
        return from;
    }
}
