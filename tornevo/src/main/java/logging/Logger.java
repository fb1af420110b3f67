package logging;

/** The app's tree logger: its entries go where ErrorLogger's do. */
public final class Logger {
    private Logger() {
    }

    public static void tree() {
        ErrorLogger.log();
    }
}
