/*
 * Creates TestSubjectiveResultNewFragment with an arguments Bundle, so the values survive the
 * fragment being recreated by the system.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;

import com.tornevo.core.model.TestSubjectiveModel;

/** Builds TestSubjectiveResultNewFragment with its arguments: whether the result is out, and the test. */
public final class FragmentCompanion {
    public TestSubjectiveResultNewFragment newInstance(boolean resultGenerated, TestSubjectiveModel testSubjectiveModel) {
        TestSubjectiveResultNewFragment fragment = new TestSubjectiveResultNewFragment();
        Bundle arguments = new Bundle();
        // These key strings must match the ones the fragment reads back from its arguments.
        arguments.putBoolean("arg_result_generated", resultGenerated);
        // The model travels through Java serialization, so TestSubjectiveModel must implement
        // Serializable.
        arguments.putSerializable("testSubjectiveModel", testSubjectiveModel);
        fragment.setArguments(arguments);
        return fragment;
    }
}
