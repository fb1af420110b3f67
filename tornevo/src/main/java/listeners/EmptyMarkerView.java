/*
 * Adds nothing to BaseView; it exists only as a distinct type name.
 */
package listeners;

public interface EmptyMarkerView extends BaseView {}
