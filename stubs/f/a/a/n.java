package f.a.a;

import com.android.volley.Request;

/** Volley's Request under its shrunk name: {@code L} is setRetryPolicy. */
public interface n<T> {
    Request<?> L(e_2 retryPolicy);
}
