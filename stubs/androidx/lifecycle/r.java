package androidx.lifecycle;

/** ProcessLifecycleOwner under its shrunk name: {@code i} is get, {@code a} getLifecycle. */
public class r {
    private static final r INSTANCE = new r();

    public static r i() {
        return INSTANCE;
    }

    public e_2 a() {
        return new e_2(ProcessLifecycleOwner.get().getLifecycle());
    }
}
