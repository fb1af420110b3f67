/*
 * Turns each database snapshot into a list and publishes it to a MutableLiveData, replacing any
 * earlier value instead of merging into it. The mode is fixed at construction and selects how
 * onDataChange converts the children. Each child node's raw value goes through ClassMapper to
 * become either a String or a DoubtsModel. On cancellation, null is published whatever the mode.
 */
package app.doubts;

import androidx.lifecycle.MutableLiveData;

import database.Snapshot.Children;

import com.tornevo.core.model.DoubtsModel;

import database.DatabaseFailure;
import database.Snapshot;
import database.ObserverLambda;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import mapping.ClassMapper;

import tree.IndexedEntry;
import tree.NamedEntry;

/**
 * Mode 0 collects the children as strings; any other mode collects the doubts whose
 * approval flag is 0, in reverse order.
 */
public final class DataListener implements ObserverLambda {
    /**
     * Each change sets a brand-new list here, and cancellation sets null, so observers always see
     * whole replacements.
     */
    public final MutableLiveData liveData;
    /**
     * Read by both callbacks; every value other than 0 takes the doubts branch.
     */
    public final int mode;

    public DataListener(MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public final void onCancelled(DatabaseFailure error) {
        // Both branches publish null and ignore the error, so observers must read null as a failed
        // or cancelled load in either mode.
        switch (this.mode) {
            case 0:
                this.liveData.setValue(null);
                break;
            default:
                this.liveData.setValue(null);
                break;
        }
    }

    @Override
    public final void onDataChange(Snapshot snapshot) {
        switch (this.mode) {
            case 0:
                ArrayList arrayList = new ArrayList();
                Children keyChildren = snapshot.children();
                while (((Iterator) keyChildren.iterator).hasNext()) {
                    NamedEntry keyEntry = (NamedEntry) ((Iterator) keyChildren.iterator).next();
                    keyChildren.parent.getReference().child(keyEntry.key.name);
                    // Every child is kept, in the snapshot's iteration order.
                    arrayList.add(ClassMapper.convert(String.class, IndexedEntry.from(keyEntry.node).node.getValue()));
                }
                this.liveData.setValue(arrayList);
                break;
            default:
                ArrayList arrayList2 = new ArrayList();
                Children doubtChildren = snapshot.children();
                while (((Iterator) doubtChildren.iterator).hasNext()) {
                    NamedEntry doubtEntry = (NamedEntry) ((Iterator) doubtChildren.iterator).next();
                    doubtChildren.parent.getReference().child(doubtEntry.key.name);
                    DoubtsModel doubtsModel = ClassMapper.convert(DoubtsModel.class, IndexedEntry.from(doubtEntry.node).node.getValue());
                    // Only flag 0 passes: for children A, B and C with flags 0, 1 and 0, the list
                    // holds A and C.
                    if (doubtsModel.getApprovalFlag() == 0) {
                        arrayList2.add(doubtsModel);
                    }
                }
                // Reversing after filtering turns A, C into C, A, so the last matching child in
                // snapshot order comes first.
                Collections.reverse(arrayList2);
                this.liveData.setValue(arrayList2);
                break;
        }
    }
}
