package f.b.g.b.a;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/** Fresco under its shrunk name: {@code a} is initialize. */
public class c_2 {
    public static void a(Context context) {
        Fresco.initialize(context);
    }
}
