package listeners;

/** The screen that hosts a test series' test list (the list casts its activity to it). */
public interface TestSeriesListener {
}
