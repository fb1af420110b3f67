/*
 * Screen contract that adds a callback for an invalid broker id.
 */
package listeners;

public interface BrokerView extends BaseView
{
    void invalidBrokerId();
}
