package androidx.lifecycle;

/** Lifecycle under its shrunk name: {@code a} is addObserver, {@code b} the events. */
public class e_2 {
    private final Lifecycle lifecycle;

    e_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void a(h_2 observer) {
        lifecycle.addObserver(observer);
    }

    public enum b {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
