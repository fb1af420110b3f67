/*
 * Accessibility delegate for a NavigationMenuView that describes the menu to accessibility
 * services as a one-column list, counting its rows from the presenter reached through f.
 */
package com.google.android.material.internal;

import accessibility.NodeInfoWrapper;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.v0_2;

import java.util.ArrayList;

public final class q_2 extends v0_2 {
    public final t_2 f;

    public q_2(t_2 owner, NavigationMenuView navigationMenuView) {
        super(navigationMenuView);
        this.f = owner;
    }

    @Override
    public final void d(View view, NodeInfoWrapper nodeInfo) {
        super.d(view, nodeInfo);
        t_2 presenter = (t_2) this.f.e.h_2;
        // the child views of b count as one row when present
        int count = presenter.b.getChildCount() == 0 ? 0 : 1;
        // only item types 0 and 1 are counted as rows
        for (int position = 0; position < ((ArrayList) presenter.e.g).size(); position++) {
            int viewType = presenter.e.d(position);
            if (viewType == 0 || viewType == 1) {
                count++;
            }
        }
        // The row count is one when b has any children, plus one for each item of type 0 or 1. For
        // example, if b has children and the item types are [0, 2, 1, 3], the count is 3. There is
        // a single column and the collection is not hierarchical.
        nodeInfo.info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(count, 1, false));
    }
}
