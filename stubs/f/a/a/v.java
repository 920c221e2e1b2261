package f.a.a;

import com.android.volley.VolleyLog;

/** Volley's VolleyLog under its shrunk name: {@code b} is d. */
public class v {
    public static void b(String format, Object... args) {
        VolleyLog.d(format, args);
    }
}
