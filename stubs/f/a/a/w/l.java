package f.a.a.w;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import f.a.a.e_2;
import f.a.a.n;
import f.a.a.p;
import f.a.a.u;

import org.json.JSONObject;

/** Volley's JsonObjectRequest under its shrunk name. */
public class l extends JsonObjectRequest implements n<JSONObject> {
    public l(int method, String url, JSONObject body, p.b<JSONObject> listener, p.a errorListener) {
        super(method, url, body, listener::a, error -> errorListener.a(new u(error)));
    }

    @Override
    public Request<?> L(e_2 retryPolicy) {
        return setRetryPolicy(retryPolicy);
    }
}
