/*
 * Empty interface that does not extend BaseView and declares nothing.
 */
package listeners;

public interface NoOpView {}
