package app.imaging;

/** What ClassHolder provides: a class reference (its field). */
public interface ClassProvider {
}
