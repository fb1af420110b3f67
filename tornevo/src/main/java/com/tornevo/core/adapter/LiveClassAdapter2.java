/*
 * Reuses NavigationLiveClassAdapter's title rows and passes its horizontal flag as true.
 */
package com.tornevo.core.adapter;

import android.app.Activity;

import com.tornevo.core.model.NavigationLiveClassDataModel;

import java.util.ArrayList;
import java.util.List;

/** The home's embeds row: the live classes list, one item a class showing its title. */
public class LiveClassAdapter2 extends NavigationLiveClassAdapter {
    public LiveClassAdapter2(Activity activity, List<NavigationLiveClassDataModel> items) {
        // A null list becomes an empty one, so the base adapter always has a list to count.
        super(items != null ? items : new ArrayList<>(), activity, true);
    }
}
