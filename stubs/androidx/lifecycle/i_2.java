package androidx.lifecycle;

/** LifecycleOwner under its shrunk name. */
public interface i_2 extends LifecycleOwner {
}
