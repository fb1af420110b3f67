/*
 * Rebuilds the selected doubt from the JSON kept in preferences and hosts DoubtCommentFragment for
 * it.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.tornevo.core.fragment.DoubtCommentFragment;
import com.tornevo.core.model.DoubtListDataModel;
import com.tornevo.core.utils.AppUtils;

/** A doubt's comments (DoubtCommentFragment): the doubt DoubtFragment keeps under "SELECTED_DOUBT". */
public class DoubtCommentActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        // With no saved key, getString returns null and Gson turns that into a null doubt, which
        // the fragment then receives.
        DoubtListDataModel doubt = new Gson().fromJson(AppUtils.getPrefs(this).getString("SELECTED_DOUBT", null), DoubtListDataModel.class);
        return new DoubtCommentFragment().newInstance(doubt);
    }
}
