/*
 * Gives callers one static entry point to the generated DaggerActivityComponent builder; the class
 * itself cannot be instantiated.
 */
package f5;

/** Starts building an activity's graph (the builder dagger-compiler writes for ActivityComponent). */
public final class ActivityComponentBuilder {
    private ActivityComponentBuilder() {
    }

    public static DaggerActivityComponent.Builder builder() {
        return DaggerActivityComponent.builder();
    }
}
