/*
 * Exposes one fixed Class object to callers as a ClassProvider through a public field.
 */
package app.imaging;

public final class ClassHolder implements ClassProvider {
    public final Class<?> clazz;

    public ClassHolder(Class<?> clazz) {
        this.clazz = clazz;
    }
}
