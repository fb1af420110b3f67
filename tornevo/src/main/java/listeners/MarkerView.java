/*
 * Adds no members, so implementers get exactly the BaseView callbacks.
 */
package listeners;

public interface MarkerView extends BaseView
{
}
