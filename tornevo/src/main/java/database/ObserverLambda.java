/*
 * onDataChange receives a Snapshot to walk, and onCancelled receives a DatabaseFailure with its
 * message.
 */
package database;

/** Listener of a realtime-database read: its data, or the read's failure. */
public interface ObserverLambda {
    void onCancelled(DatabaseFailure error);

    void onDataChange(Snapshot snapshot);
}
