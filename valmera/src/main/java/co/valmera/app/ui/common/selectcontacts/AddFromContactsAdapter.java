/*
 * Shows a list of phone contacts, each with a checkbox, and tracks which ones the user picks:
 * exactly one or any number, depending on singleSelect. Binding reads from contacts, the list
 * currently shown. The view holder's click handler updates the selection map, the contact's check
 * flag and the checkbox together. Filtering stores the unfiltered list in filteredList the first
 * time it runs and then swaps contacts for each result list, so later queries search the full set.
 * updateContacts refreshes both lists in place.
 */
package co.valmera.app.ui.common.selectcontacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.utils.StringUtils;
import co.valmera.app.utils.ImageUtils;

import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class AddFromContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public Context context;
    /**
     * contacts is what is displayed, and a filter result may replace it. Despite its name,
     * filteredList holds the unfiltered list once filtering has run.
     */
    public ArrayList<ContactModel> contacts, filteredList;
    public boolean singleSelect;
    /**
     * This is the single-select choice. onBindViewHolder compares it by reference, so a different
     * object holding the same data is not shown as checked.
     */
    public ContactModel selectedContact;
    /**
     * The map is keyed by mobile number, so contacts with the same number share one entry. In
     * single-select mode it holds at most the one chosen contact.
     */
    public HashMap<String, ContactModel> selectedContacts = new HashMap<>();

    public AddFromContactsAdapter(Context context, ArrayList<ContactModel> contacts, boolean singleSelect) {
        this.context = context;
        // The list is stored without copying. Until a filter replaces it, updateContacts clears
        // and refills this same list, so the caller's list changes too.
        this.contacts = contacts;
        this.singleSelect = singleSelect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_from_contacts, parent, false);
        return new AddFromContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ContactModel contact = contacts.get(position);
        AddFromContactsViewHolder contactViewHolder = (AddFromContactsViewHolder) holder;

        //bind data
        contactViewHolder.tv_contact_name.setText(contact.getName());
        contactViewHolder.tv_contact_number.setText(contact.getMobile());
        ImageUtils.loadProfileImage(contactViewHolder.iv_contact_image, null, contact.getName());

        // In single-select mode the checked state comes only from selectedContact; in multi-select
        // mode it comes from each contact's own flag. Both branches set the state explicitly
        // because recycled holders keep the previous row's checkbox state.
        if (singleSelect) {
            if (selectedContact != null && selectedContact == contact){
                contactViewHolder.cb_contact_select.setChecked(true);
            } else {
                contactViewHolder.cb_contact_select.setChecked(false);
            }
        } else {
            if (contact.isCheck()) {
                contactViewHolder.cb_contact_select.setChecked(true);
            } else {
                contactViewHolder.cb_contact_select.setChecked(false);
            }
        }

        // The footer appears only under the last row of the list currently shown. With 5 contacts,
        // position 4 shows it and the others hide it.
        if (position == contacts.size() - 1) {
            contactViewHolder.common_layout_footer.setVisibility(View.VISIBLE);
        } else {
            contactViewHolder.common_layout_footer.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class AddFromContactsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_contact_image)
        public CircularImageView iv_contact_image;
        @BindView(R.id.tv_contact_name)
        public TextView tv_contact_name;
        @BindView(R.id.tv_contact_number)
        public TextView tv_contact_number;
        @BindView(R.id.cb_contact_select)
        public CheckBox cb_contact_select;
        @BindView(R.id.layout_add_from_contacts)
        public LinearLayout layout_add_from_contacts;
        @BindView(R.id.common_layout_footer)
        public View common_layout_footer;

        public AddFromContactsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.cb_contact_select, R.id.layout_add_from_contacts})
        public void onClick() {
            // RecyclerView reports -1 when the holder is no longer tied to an item, for example
            // after a removal before layout. Reading contacts with that index would throw.
            if (getAdapterPosition() == -1) return;

            ContactModel contact = contacts.get(getAdapterPosition());

            // Single select clears the map and refreshes every row so the previously checked row
            // is redrawn unchecked, since only selectedContact drives binding in this mode.
            if (singleSelect) {

                selectedContact = contact;
                cb_contact_select.setChecked(true);
                selectedContacts.clear();
                contact.setCheck(true);
                selectedContacts.put(contact.getMobile(), contact);
                notifyDataSetChanged();

            } else {
                // Multi select toggles the flag and the map entry together. Only the tapped
                // checkbox is updated directly, so no notify call is needed.
                if (contact.isCheck()) {
                    selectedContacts.remove(contact.getMobile());
                    contact.setCheck(false);
                    cb_contact_select.setChecked(false);
                } else {

                    // If another contact with the same mobile number is already selected, this
                    // check keeps the contact stored first under that number.
                    if (!selectedContacts.containsKey(contact.getMobile())) {
                        selectedContacts.put(contact.getMobile(), contact);
                    }

                    contact.setCheck(true);
                    cb_contact_select.setChecked(true);
                }
            }
        }
    }

    /**
     * This returns the live map, not a copy, so later clicks change what the caller holds.
     */
    public HashMap<String, ContactModel> getSelectedContacts() {
        return selectedContacts;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence query) {
                FilterResults results = new FilterResults();

                ArrayList<ContactModel> allOriginalItems = new ArrayList<>();

                // On the first run this remembers the full list before publishResults replaces
                // contacts.
                if (filteredList == null) {
                    filteredList = contacts;
                }

                // A null query leaves results.values null, which publishResults treats as keeping
                // the current list.
                if (query == null) {
                    //do nothing
                } else {
                    if (filteredList != null && filteredList.size() > 0) {

                        for (ContactModel model : filteredList) {

                            // A contact matches on either its name or its mobile number, using the
                            // string form of the query.
                            boolean isContactName = StringUtils.matchesQuery(model.getName(), String.valueOf(query));
                            boolean isMobileNumber = StringUtils.matchesQuery(model.getMobile(), String.valueOf(query));

                            if(isContactName || isMobileNumber) {
                                allOriginalItems.add(model);
                            }
                        }
                    }

                    results.values = allOriginalItems;
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // This replaces contacts with the result list instead of copying into it, so
                // filteredList keeps the full set.
                if (results.values != null) {
                    contacts = (ArrayList<ContactModel>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    public void updateContacts(ArrayList<ContactModel> contactList) {
        // Refills in place. After a filter has run, contacts is a result list and filteredList is
        // the full one, so both become contactList and the shown rows no longer reflect the last
        // query.
        contacts.clear();
        contacts.addAll(contactList);

        if (filteredList != null) {
            filteredList.clear();
            filteredList.addAll(contactList);
        }

        notifyDataSetChanged();
    }
}
