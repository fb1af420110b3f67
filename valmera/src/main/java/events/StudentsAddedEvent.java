/*
 * Stores whether the students joined the active list; readers get it inverted, so isInactive is
 * true when active was false.
 */
package events;

/** Posted on the session store when students were added to a batch: to its active list, or else to its inactive one. */
public class StudentsAddedEvent {
    private final boolean active;

    public StudentsAddedEvent(boolean active) {
        this.active = active;
    }

    public boolean isInactive() {
        return !active;
    }
}
