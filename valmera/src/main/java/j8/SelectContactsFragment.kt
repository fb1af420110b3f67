/*
 * Lists the phone's contacts that have a number so the user can tick them, and passes the ticked
 * ones to the host activity when Done is pressed. Contacts are read once while the view is built.
 * Without the contacts permission, that first read asks for it and yields an empty list; the
 * permission callback later fills the adapter's list and redraws it. The single-select flag
 * travels in the arguments, so the fragment must come from newInstance.
 */
package j8

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.contact.ContactModel
import co.valmera.app.ui.common.selectcontacts.AddFromContactsAdapter

/**
 * The phone's contacts (name and number) in a list to tick, one or several; Done hands the ticked
 * ones to the host, which implements [OnContactSelectListener].
 */
class SelectContactsFragment : Fragment() {

    interface OnContactSelectListener {
        fun onContactsSelected(selectedContacts: ArrayList<ContactModel>)
    }

    private lateinit var adapter: AddFromContactsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_contacts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readContacts runs as a constructor argument before the adapter field is assigned. The
        // permission answer arrives later on the main thread, so by then
        // onRequestPermissionsResult finds the adapter set. requireArguments throws when the
        // fragment was built without arguments.
        adapter = AddFromContactsAdapter(requireContext(), readContacts(), requireArguments().getBoolean(ARG_SINGLE_SELECT))
        view.findViewById<RecyclerView>(R.id.rv_contacts)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SelectContactsFragment.adapter
        }
        // selectedContacts is a map, so its values are copied into a new list. A host that does
        // not implement OnContactSelectListener gets nothing.
        view.findViewById<Button>(R.id.b_done)!!.setOnClickListener {
            (activity as? OnContactSelectListener)?.onContactsSelected(ArrayList(adapter.selectedContacts.values))
        }
    }

    /** The contacts asked for in readContacts are shown once the permission is granted. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1005 must match the request code passed in readContacts. A denied or cancelled request
        // leaves the list empty.
        if (requestCode == 1005 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            adapter.contacts.addAll(readContacts())
            adapter.notifyDataSetChanged()
        }
    }

    /** The contacts with a phone number, by name; none without the contacts permission. */
    private fun readContacts(): ArrayList<ContactModel> {
        val contacts = ArrayList<ContactModel>()
        // Asking here, not earlier, keeps the first call free of any wait: the list starts empty
        // and is filled only after the user answers.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 1005)
            return contacts
        }
        requireContext().contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) contacts.add(ContactModel(cursor.getString(0), cursor.getString(1)))
        }
        return contacts
    }

    companion object {
        /**
         * newInstance writes the flag under this key and onViewCreated reads it back, so both must
         * use it.
         */
        private const val ARG_SINGLE_SELECT = "param_single_select"

        @JvmStatic
        fun newInstance(singleSelect: Boolean) = SelectContactsFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_SINGLE_SELECT, singleSelect) }
        }
    }
}
