/*
 * Picks one of two subjective-test fragments from the intent and passes the intent's extras on to
 * it. The upload fragment gets them through an arguments bundle, the result fragment through its
 * companion factory.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.TestSubjectiveResultNewFragment;
import com.tornevo.core.fragment.TestSubjectiveUploadNewFragment;
import com.tornevo.core.model.TestSubjectiveModel;

/**
 * A subjective test's screen, by the intent's "key": "upload" takes the answer sheet
 * (TestSubjectiveUploadNewFragment), "marks" shows the test's result
 * (TestSubjectiveResultNewFragment); both are told "resultGenerated", the result the test as "model".
 */
public class NewTestSubjectiveActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        // Calling equals on the literal keeps a missing key from throwing; null or any value other
        // than "upload" leads to the result screen.
        if ("upload".equals(getIntent().getStringExtra("key"))) {
            Fragment upload = new TestSubjectiveUploadNewFragment();
            Bundle arguments = new Bundle();
            // The flag moves from the intent's "resultGenerated" extra to the fragment's
            // "arg_result_generated" key, and is false when the extra is absent.
            arguments.putBoolean("arg_result_generated", getIntent().getBooleanExtra("resultGenerated", false));
            upload.setArguments(arguments);
            return upload;
        }
        // The model is cast from the serializable extra; if that extra is missing, the fragment
        // receives null.
        return TestSubjectiveResultNewFragment.Companion.newInstance(
                getIntent().getBooleanExtra("resultGenerated", false),
                (TestSubjectiveModel) getIntent().getSerializableExtra("model"));
    }
}
