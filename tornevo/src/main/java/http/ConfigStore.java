/*
 * Lets a catch block rethrow errors the VM cannot recover from; any other throwable, or null,
 * makes the call return so the caller handles it.
 */
package http;

/** Rethrows the throwables that must not be swallowed (VM errors, linkage errors). */
public final class ConfigStore {
    private ConfigStore() {
    }

    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) throw (VirtualMachineError) t;
        if (t instanceof ThreadDeath) throw (ThreadDeath) t;
        if (t instanceof LinkageError) throw (LinkageError) t;
    }
}
