/*
 * Shows sign-up students as rows with avatar, name, mobile, an optional "new" badge, creation date
 * and description text. Each row also has either a checkbox or a three-dot popup menu, depending
 * on the selectable flag. Checkbox changes go through updateSelection(), which keeps two id-keyed
 * maps in step with the selectAll flag. It then calls updateSelectAllState(), which reports the
 * combined result through onSelectAllChanged. Avatar taps and menu choices pass the student at the
 * row's current adapter position to the same SignUpsActionListener.
 */
package co.valmera.app.ui.tutor.signups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import base.Provider;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.data.model.signups.SignUpsStudentModel;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.ImageUtils;

import com.github.siyamed.shapeimageview.CircularImageView;

import d9.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import helpers.DateUtils2;

public class SignUpsAdapter extends RecyclerView.Adapter<SignUpsAdapter.SignUpsViewHolder> {

    public ArrayList<SignUpsStudentModel> students;
    public Context context;
    public Provider<OrganizationDetails> instituteProvider;
    public LayoutInflater inflater;
    public boolean selectable;
    public SignUpsActionListener listener;
    /**
     * selectionMode decides how setSelectAll() behaves: either it resets the maps and flips the
     * flag, or it pushes the value through each student individually.
     */
    public boolean selectAll, selectionMode;
    // With selectAll on, deselectedContacts holds the exceptions; otherwise selectedContacts holds the picks.
    public Map<Integer, ContactModel> selectedContacts;
    public Map<Integer, ContactModel> deselectedContacts;

    /**
     * Silences the lint hint about using SparseArray for the Integer-keyed HashMaps below.
     */
    @SuppressLint("UseSparseArrays")
    public SignUpsAdapter(Context context, ArrayList<SignUpsStudentModel> students, SignUpsActionListener listener,
                          Provider<OrganizationDetails> instituteProvider, boolean selectable) {
        this.inflater = LayoutInflater.from(context);
        this.students = students;
        this.context = context;
        this.instituteProvider = instituteProvider;
        this.selectable = selectable;
        this.listener = listener;
        selectedContacts = new HashMap<>();
        deselectedContacts = new HashMap<>();
    }

    @NonNull
    @Override
    public SignUpsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignUpsViewHolder(inflater.inflate(R.layout.item_signups, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignUpsViewHolder holder, int position) {
        SignUpsStudentModel student = students.get(position);

        ImageUtils.loadImage(holder.imageViewUser, student.getImageUrl(), student.getName());

        holder.tv_name.setText(student.getName());

        // The badge is shown only when ViewUtils.isTrue accepts getIsNew(); any other value hides
        // it with GONE, so it takes no space.
        if (ViewUtils.isTrue(student.getIsNew()))
            holder.rl_badge.setVisibility(View.VISIBLE);
        else
            holder.rl_badge.setVisibility(View.GONE);

        if (student.getCreatedDate() == null){
            holder.tv_date.setVisibility(View.GONE);
        } else {
            holder.tv_date.setVisibility(View.VISIBLE);
            holder.tv_date.setText(DateUtils2.INSTANCE.formatDate(student.getCreatedDate(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtils2.DEFAULT_ZONE));
        }

        try {
            holder.tv_number.setText(student.getMobile());
        } catch (Exception e) {
            holder.tv_number.setText(student.getMobile());
            e.printStackTrace();
        }

        // The checkbox area and the dots menu are never both visible. Selectable rows hide the
        // menu entry point.
        if (selectable) {
            holder.ll_select.setVisibility(View.VISIBLE);
            holder.iv_dots.setVisibility(View.GONE);
        } else {
            holder.ll_select.setVisibility(View.GONE);
            holder.iv_dots.setVisibility(View.VISIBLE);
        }

        // For example, with selectAll on and id 7 in deselectedContacts, the box is unchecked.
        // With selectAll off and id 7 in selectedContacts, it is checked. The check listener is
        // already attached, so a change here runs onCheckedChanged with the value just derived
        // from the maps. That writes the same state back.
        holder.cb_select.setChecked((selectAll && !deselectedContacts.containsKey(student.getId()))
                || selectedContacts.containsKey(student.getId()));

        if (student.getDescriptionText() != null){
            holder.tv_free_test_info.setVisibility(View.VISIBLE);
            holder.tv_free_test_info.setText(student.getDescriptionText());
        } else {
            holder.tv_free_test_info.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    /**
     * New rows may not be in either map, so select-all is re-evaluated before redrawing.
     */
    public void addStudents(ArrayList<SignUpsStudentModel> students) {
        this.students.addAll(students);
        updateSelectAllState();
        notifyDataSetChanged();
    }

    /**
     * Only the list is emptied; both selection maps and the selectAll flag keep their contents.
     */
    public void clearStudents() {
        this.students.clear();
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public Map<Integer, ContactModel> getSelectedContacts() {
        return selectedContacts;
    }

    public Map<Integer, ContactModel> getDeselectedContacts() {
        return deselectedContacts;
    }

    /**
     * Outside selection mode, the maps are emptied so the flag alone decides every row. In
     * selection mode, the flag itself is left unchanged, and each student is checked or unchecked
     * one by one through updateSelection.
     */
    public void setSelectAll(boolean selectAll) {
        if(!selectionMode) {
            this.selectAll = selectAll;
            selectedContacts.clear();
            deselectedContacts.clear();
        }

        if(selectionMode){
            for (SignUpsStudentModel student : students){
                updateSelection(student, selectAll);
            }
        }


        notifyDataSetChanged();
    }

    /**
     * Starts from true, so an empty or null list reports true. For example, with ids 1 and 2 and
     * selectedContacts holding only 1, id 2 is missing and the result is false.
     */
    public void updateSelectAllState() {
        boolean newSelectAll = true;
        if (students != null) {
            for (SignUpsStudentModel student : students) {
                // When both maps are empty, this reports the current selectAll flag rather than
                // deriving anything from the rows.
                if (selectedContacts.size() == 0 && deselectedContacts.size() == 0)
                    newSelectAll = selectAll;
                else if (!selectedContacts.containsKey(student.getId()) || deselectedContacts.containsKey(student.getId())) {
                    newSelectAll = false;
                    break;
                }
            }
        }
        if (listener != null)
            listener.onSelectAllChanged(newSelectAll);
    }

    /**
     * Only one map records each change: picks go into selectedContacts while selectAll is off, and
     * exceptions go into deselectedContacts while it is on. The opposite map always loses the id.
     * For example, with selectAll on, unchecking id 5 adds 5 to deselectedContacts, and rechecking
     * it removes 5 again. Each stored ContactModel is built from the student's name and mobile.
     */
    public final void updateSelection(SignUpsStudentModel student, boolean isChecked) {
        if (isChecked) {
            if (!selectAll && !selectedContacts.containsKey(student.getId())) {
                ContactModel dummyContact = new ContactModel(student.getName(), student.getMobile());
                selectedContacts.put(student.getId(), dummyContact);
            }
            deselectedContacts.remove(student.getId());
        } else {
            if (selectAll && !deselectedContacts.containsKey(student.getId())) {
                ContactModel dummyContact = new ContactModel(student.getName(), student.getMobile());
                deselectedContacts.put(student.getId(), dummyContact);
            }
            selectedContacts.remove(student.getId());
        }

        updateSelectAllState();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /**
     * Wires the row's views once per holder. Every handler reads getAdapterPosition() at event
     * time, so recycled holders always act on the row they currently show.
     */
    public class SignUpsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewUser)
        public CircularImageView imageViewUser;

        @BindView(R.id.tv_name)
        public TextView tv_name;

        @BindView(R.id.tv_number)
        public TextView tv_number;

        @BindView(R.id.iv_dots)
        public ImageView iv_dots;

        @BindView(R.id.rl_badge)
        public View rl_badge;

        @BindView(R.id.tv_date)
        public TextView tv_date;

        @BindView(R.id.ll_select)
        public View ll_select;

        @BindView(R.id.cb_select)
        public CheckBox cb_select;

        @BindView(R.id.tv_free_test_info)
        public TextView tv_free_test_info;

        public SignUpsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // getAdapterPosition() returns -1 while a row is being removed. Like the menu and
            // checkbox handlers, this click ignores a -1 position.
            imageViewUser.setOnClickListener(view1 -> { if (getAdapterPosition() != -1) listener.onAvatarClick(students.get(getAdapterPosition())); });

            // Fires both on user taps and when onBindViewHolder calls setChecked.
            cb_select.setOnCheckedChangeListener(this::onCheckedChanged);

            iv_dots.setOnClickListener(this::showPopupMenu);
        }

        private void showPopupMenu(View view) {
            // Stops the menu from opening for a row that is no longer at a valid adapter position.
            if (getAdapterPosition() == -1) return;

            PopupMenu popup = new PopupMenu(context, iv_dots);
            popup.inflate(R.menu.menu_sign_ups);

            // The enquiry item is hidden when the institute's app-lite value equals the YES
            // constant, or when its international flag is true. Otherwise it is shown.
            if (instituteProvider.getInstitute().getIsAppLite() == AppConstants.YesNo.YES.getValue() || ViewUtils.isTrue(instituteProvider.getInstitute().getIsInternational())) {
                popup.getMenu().findItem(R.id.item_add_to_enquiry).setEnabled(false).setVisible(false);
            } else {
                popup.getMenu().findItem(R.id.item_add_to_enquiry).setEnabled(true).setVisible(true);
            }

            // This runs after the block above. When the user type equals the YES constant, it
            // hides the enquiry and batch items whatever the institute settings chose.
            if (instituteProvider.getUserType() == AppConstants.YesNo.YES.getValue()) {
                popup.getMenu().findItem(R.id.item_add_to_enquiry).setEnabled(false).setVisible(false);
                popup.getMenu().findItem(R.id.item_add_to_batch).setEnabled(false).setVisible(false);
            }

            popup.setOnMenuItemClickListener(this::onMenuItemClick);
            popup.show();
        }

        /**
         * Returns true only for the five handled item ids. A stale position or an unknown id
         * returns false.
         */
        private boolean onMenuItemClick(MenuItem item) {
            if (getAdapterPosition() == -1) return false;
            if (item.getItemId() == R.id.item_add_to_batch) {
                listener.onAddToBatch(students.get(getAdapterPosition()));
                return true;
            } else if (item.getItemId() == R.id.item_call) {
                listener.onCall(students.get(getAdapterPosition()));
                return true;
            } else if (item.getItemId() == R.id.item_msg) {
                listener.onMessage(students.get(getAdapterPosition()));
                return true;
            } else if (item.getItemId() == R.id.item_edit) {
                listener.onEdit(students.get(getAdapterPosition()));
                return true;
            } else if (item.getItemId() == R.id.item_add_to_enquiry) {
                listener.onAddToEnquiry(students.get(getAdapterPosition()));
                return true;
            } else
                return false;
        }

        /**
         * Nothing is recorded when no listener is set. Otherwise both the model's own selected
         * flag and the id maps are updated.
         */
        private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (listener != null && getAdapterPosition() != -1) {
                students.get(getAdapterPosition()).setSelected(isChecked);
                updateSelection(students.get(getAdapterPosition()), isChecked);
            }
        }
    }


    /**
     * Receives row actions with the affected student, plus the recomputed select-all state.
     */
    public interface SignUpsActionListener {
        void onAvatarClick(SignUpsStudentModel student);

        void onAddToBatch(SignUpsStudentModel model);

        void onCall(SignUpsStudentModel model);

        void onMessage(SignUpsStudentModel model);

        void onEdit(SignUpsStudentModel model);

        void onAddToEnquiry(SignUpsStudentModel model);

        /**
         * Called with the value computed by updateSelectAllState() after additions and after every
         * selection change.
         */
        void onSelectAllChanged(boolean newSelectAll);
    }
}
