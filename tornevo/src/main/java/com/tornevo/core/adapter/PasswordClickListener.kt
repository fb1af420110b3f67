/*
 * Hands a click on a test's password dialog to NewTestPassTitleFragment.onPasswordSubmit, along
 * with the binding, test, dialog and fragment it was built with; any kind other than 6 makes the
 * click do nothing.
 */
package com.tornevo.core.adapter

import android.app.Dialog
import android.view.View
import app.binding.InputFormBinding
import com.tornevo.core.fragment.NewTestPassTitleFragment
import com.tornevo.core.model.TestTitleModel

/** The submit button of a test's password dialog, by kind: 6 is the test-pass list (NewTestPassTitleFragment). */
class PasswordClickListener(
    private val passwordBinding: InputFormBinding,
    private val testTitleModel: TestTitleModel,
    private val dialog: Dialog,
    private val fragment: NewTestPassTitleFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 6) {
            NewTestPassTitleFragment.onPasswordSubmit(passwordBinding, testTitleModel, dialog, fragment, view)
        }
    }
}
