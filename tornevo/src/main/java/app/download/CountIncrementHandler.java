/*
 * Raises a stored counter by one inside a Firebase Realtime Database transaction, so the database
 * reruns the handler when another client changed the value first and concurrent increments are not
 * lost.
 */
package app.download;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

/** Adds one to the integer stored at the location (none stored counts as 0): the survey's counters. */
public class CountIncrementHandler implements Transaction.Handler {
    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {
        Integer integer = mutableData.getValue(int.class);
        // An empty location reads as null, so the first increment stores 1.
        mutableData.setValue((integer != null ? integer.intValue() : 0) + 1);
        return Transaction.success(mutableData);
    }

    @Override
    public void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot) {}
}
