/*
 * Routes lifecycle events to AppOpenManager: only ON_START, outside the on-any pass, calls
 * manager.onStart. When a logger n is passed, logger.a("onStart", 1) must also return true first.
 */
package com.melmedor.goodmorning2020stickers;

import androidx.lifecycle.d_2;
import androidx.lifecycle.e_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.n;

public class AppOpenManager_LifecycleAdapter implements d_2 {
    final AppOpenManager manager;

    AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(i_2 source, e_2.b event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == e_2.b.ON_START) {
            if (!hasLogger || logger.a("onStart", 1)) {
                manager.onStart();
            }
        }
    }
}
