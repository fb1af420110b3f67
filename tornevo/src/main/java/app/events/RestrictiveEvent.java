/*
 * Pairs an event name with the map of its restricted parameters.
 */
package app.events;

import java.util.HashMap;

public final class RestrictiveEvent {
    public String name;
    public HashMap params;
}
