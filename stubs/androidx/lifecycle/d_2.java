package androidx.lifecycle;

/**
 * GeneratedAdapter under its shrunk name. The real Lifecycling finds a class's
 * {@code X_LifecycleAdapter} by name and calls callMethods, which hands on to {@code a}.
 */
public interface d_2 extends GeneratedAdapter {
    void a(i_2 source, e_2.b event, boolean onAny, n logger);

    @Override
    default void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        a(source::getLifecycle, e_2.b.valueOf(event.name()), onAny, logger == null ? null : new n(logger));
    }
}
