package f.a.a;

import com.android.volley.VolleyError;

/** Volley's VolleyError under its shrunk name. */
public class u extends VolleyError {
    public u(VolleyError cause) {
        // Only the message and cause carry over, so networkResponse is null, unlike on the error
        // Volley delivered.
        super(cause.getMessage(), cause);
    }
}
