package events;

/** Posted on the session store when a batch was changed. */
public class BatchUpdatedEvent {
}
