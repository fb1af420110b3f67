/*
 * Carries a batch's new code, fixed at construction, to listeners on the session store.
 */
package events;

/** Posted on the session store when a batch got a new code. */
public class BatchCodeEvent {
    private final String batchCode;

    public BatchCodeEvent(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getBatchCode() {
        return batchCode;
    }
}
