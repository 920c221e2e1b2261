package androidx.lifecycle;

/** LifecycleObserver under its shrunk name. */
public interface h_2 extends LifecycleObserver {
}
