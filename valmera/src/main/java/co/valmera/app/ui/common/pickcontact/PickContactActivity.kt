/*
 * Lets the user pick contacts through SelectContactsFragment and returns them to the caller.
 * onCreate reads whether multiple selection is allowed, sets up the toolbar and adds the fragment.
 * The fragment reports back through onContactsSelected, which normalises each mobile number and
 * finishes with RESULT_OK.
 */
package co.valmera.app.ui.common.pickcontact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import co.valmera.app.data.model.contact.ContactModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.R.id as ResourceIds
import j8.SelectContactsFragment
import java.util.ArrayList

class PickContactActivity : BaseActivity(), SelectContactsFragment.OnContactSelectListener {

    private var multiSelect: Boolean = false

    companion object {

    }

    /**
     * Finishing here means back closes the activity directly instead of popping the fragment that
     * was added to the back stack.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_batch)
        multiSelect = intent.getBooleanExtra("param_is_select_multi", false)
        showSelectContacts()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun showSelectContacts() {
        setupToolbar()
        // After recreation the fragment manager restores the existing fragment, so this tag check
        // keeps a second copy from being added on top.
        if (supportFragmentManager.findFragmentByTag("SelectContactsFragment") != null) return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // newInstance receives the inverse of multiSelect, which defaults to false when the extra
        // is absent.
        fragmentTransaction.add(R.id.frame_layout, SelectContactsFragment.newInstance(!multiSelect),
                "SelectContactsFragment").addToBackStack("SelectContactsFragment")
        fragmentTransaction.commit()
    }

    private fun setupToolbar() {
        // The non-null assertion throws if activity_create_batch has no toolbar view.
        val toolBar: Toolbar = findViewById(ResourceIds.toolbar)!!
        toolBar.setNavigationIcon(R.drawable.ic_close_cross)
        toolBar.setTitleTextColor(resources.getColor(R.color.white))
        setSupportActionBar(toolBar)
        supportActionBar!!.setTitle(R.string.pick_contact)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onContactsSelected(selectedContacts: ArrayList<ContactModel>) {
        selectedContacts.forEach {
            // Strip spaces, dashes and brackets, then trim control characters and spaces
            val cleanMobile = it.mobile?.let { Regex(" ").replace(it, "") }?.let { Regex("-").replace(it, "") }?.let { Regex("\\(").replace(it, "") }?.let { Regex("\\)").replace(it, "") }?.trim { it <= ' ' }

            // For example "(12) 34-56" becomes "123456", and a null mobile stays null.
            it.mobile = cleanMobile
        }

        val intent = Intent()
        // The same list objects, changed in place, are returned under "param_selected_contacts".
        intent.putParcelableArrayListExtra("param_selected_contacts", selectedContacts)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
