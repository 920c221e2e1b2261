package androidx.lifecycle;

/** MethodCallsLogger under its shrunk name: {@code a} is approveCall. */
public class n {
    private final MethodCallsLogger logger;

    n(MethodCallsLogger logger) {
        this.logger = logger;
    }

    public boolean a(String name, int type) {
        return logger.approveCall(name, type);
    }
}
