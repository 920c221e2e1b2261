package f.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Volley's RequestQueue under its shrunk name: {@code a} is add. */
public class o {
    private final RequestQueue queue;

    public o(RequestQueue queue) {
        this.queue = queue;
    }

    @SuppressWarnings("unchecked")
    public <T> Request<T> a(n<T> request) {
        return queue.add((Request<T>) request);
    }
}
