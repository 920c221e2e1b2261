package f.a.a;

/** Volley's Response listeners under their shrunk names. */
public class p {
    /** Response.Listener: {@code a} is onResponse. */
    public interface b<T> {
        void a(T response);
    }

    /** Response.ErrorListener: {@code a} is onErrorResponse. */
    public interface a {
        void a(u error);
    }
}
