package f.a.a.w;

import android.content.Context;

import com.android.volley.toolbox.Volley;

/** Volley's Volley under its shrunk name: {@code a} is newRequestQueue. */
public class o {
    public static f.a.a.o a(Context context) {
        return new f.a.a.o(Volley.newRequestQueue(context));
    }
}
