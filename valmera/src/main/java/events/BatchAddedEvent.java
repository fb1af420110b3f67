package events;

/** Posted on the session store when a batch was added or its students changed. */
public class BatchAddedEvent {
}
