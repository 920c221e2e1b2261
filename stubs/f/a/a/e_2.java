package f.a.a;

import com.android.volley.DefaultRetryPolicy;

/** Volley's DefaultRetryPolicy under its shrunk name. */
public class e_2 extends DefaultRetryPolicy {
    public e_2(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
