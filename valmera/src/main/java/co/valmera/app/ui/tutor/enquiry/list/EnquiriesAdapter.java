/*
 * Shows a list of enquiries in a RecyclerView and tracks a per-enquiry selection flag for bulk
 * actions. onBindViewHolder fills each row from an Enquiry: name, selection marker, assignee,
 * status icon and label, and a follow-up block whose content depends on whether the follow-up time
 * has passed, using the presenter for the date check and formatting. Row taps go to an
 * EnquiryActionListener registered through setListener. The selection toggle flips the model flag
 * before reporting it. refreshEnquiries and setAllSelected rewrite selection flags in bulk and
 * redraw every row, working on the same ArrayList the adapter was given.
 */
package co.valmera.app.ui.tutor.enquiry.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryStatus;

import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Locale;

import enquiries.EnquiriesPresenter;
import enquiries.EnquiriesView;

import base.BaseViewHolder;

import androidx.core.content.ContextCompat;

public class EnquiriesAdapter extends RecyclerView.Adapter<EnquiriesAdapter.EnquiriesViewHolder> {

    /**
     * The list passed to the constructor is stored as is, not copied; refreshEnquiries clears and
     * refills this same object, so the caller's list changes too.
     */
    public ArrayList<Enquiry> enquiries;
    public Context context;
    public EnquiryActionListener listener;
    /**
     * Only isTimeInPast and formatDateTime are used from this presenter.
     */
    public EnquiriesPresenter<EnquiriesView> dateHelper;
    /**
     * Zero or less turns auto-open off; a positive id makes onBindViewHolder open the enquiry with
     * that id when its row is bound.
     */
    public int highlightedId = 0;

    public EnquiriesAdapter(Context context, ArrayList<Enquiry> enquiries, EnquiriesPresenter<EnquiriesView> dateHelper) {
        this.context = context;
        this.enquiries = enquiries;
        this.dateHelper = dateHelper;
    }

    @NonNull
    @Override
    public EnquiriesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new EnquiriesViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_enquiry_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EnquiriesViewHolder enquiriesViewHolder, int i) {
        Enquiry enquiry = enquiries.get(i);
        enquiriesViewHolder.tv_name.setText(enquiry.getName());

        // Both branches set a drawable on every bind because holders are reused; a recycled row
        // would otherwise keep the previous enquiry's marker.
        if (enquiry.isSelected()) {
            enquiriesViewHolder.ivSelected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_filled_green));
        } else {
            enquiriesViewHolder.ivSelected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_filled_white_gray_outline));
        }

        if (!TextUtils.isEmpty(enquiry.getAssignedLeadName())) {
            enquiriesViewHolder.tv_subject.setVisibility(View.VISIBLE);
            // The assigned_to_someone string is used as a format pattern, with the lead name as
            // its only argument.
            enquiriesViewHolder.tv_subject.setText(String.format(Locale.getDefault(), enquiriesViewHolder.itemView.getContext().getString(R.string.assigned_to_someone), enquiry.getAssignedLeadName()));
        } else {
            enquiriesViewHolder.tv_subject.setVisibility(View.GONE);
        }

        // A null status, or one with an empty name, hides both the coloured icon and the label.
        EnquiryStatus enquiryStatus = EnquiryStatus.valueOfStatusValue(enquiry.getStatus(), context);
        if (enquiryStatus != null && !TextUtils.isEmpty(enquiryStatus.getName())) {
            enquiriesViewHolder.tv_enquiry_status.setText(enquiryStatus.getName());
            // Color.parseColor throws IllegalArgumentException if the status colour code cannot be
            // parsed.
            enquiriesViewHolder.civ_enquiry_status.setColorFilter(Color.parseColor(enquiryStatus.getColorCode()));
            enquiriesViewHolder.civ_enquiry_status.setVisibility(View.VISIBLE);
            enquiriesViewHolder.tv_enquiry_status.setVisibility(View.VISIBLE);
        } else {
            enquiriesViewHolder.civ_enquiry_status.setVisibility(View.GONE);
            enquiriesViewHolder.tv_enquiry_status.setVisibility(View.GONE);
            enquiriesViewHolder.v_enquiry_divider.setVisibility(View.GONE);
        }


        // The follow-up block shows only when the recent follow-up status equals "created"
        // exactly, with matching case; any other value or null hides all three follow-up views.
        if (enquiry.getRecentFollowUpStatus() != null && enquiry.getRecentFollowUpStatus().equals("created")) {
            enquiriesViewHolder.tv_followup_type.setVisibility(View.VISIBLE);
            enquiriesViewHolder.tv_followup_status_update.setVisibility(View.VISIBLE);
            enquiriesViewHolder.tv_date_time.setVisibility(View.VISIBLE);

            if (enquiry.getRecentFollowUpType() != null) {
                // An unmapped follow-up type falls back to its raw value in upper case, for
                // example "call" shown as "CALL", using the default locale.
                EnquiryFollowup enquiryFollowup = EnquiryFollowup.valueOfFollowupValue(enquiry.getRecentFollowUpType(), context);
                enquiriesViewHolder.tv_followup_type.setVisibility(View.VISIBLE);
                if (enquiryFollowup != null) {
                    enquiriesViewHolder.tv_followup_type.setText(enquiryFollowup.getName());
                } else {
                    enquiriesViewHolder.tv_followup_type.setText(enquiry.getRecentFollowUpType().toUpperCase());
                }
            } else {
                enquiriesViewHolder.v_enquiry_divider.setVisibility(View.GONE);
                enquiriesViewHolder.tv_followup_type.setVisibility(View.GONE);
                enquiriesViewHolder.tv_followup_type.setText("");
            }

            if (enquiry.getRecentFollowUpTime() != null) {
                // The same pattern is passed to both the past-time check and the formatter, so the
                // stored timestamp must match it for both calls.
                String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                // A past follow-up shows the update-status action instead of the time; a future
                // one hides the action and shows the formatted time.
                if (dateHelper.isTimeInPast(enquiry.getRecentFollowUpTime(), format)) {
                    enquiriesViewHolder.tv_followup_status_update.setVisibility(View.VISIBLE);
                    enquiriesViewHolder.tv_date_time.setVisibility(View.GONE);
                } else {
                    enquiriesViewHolder.tv_followup_status_update.setVisibility(View.GONE);
                    enquiriesViewHolder.tv_date_time.setVisibility(View.VISIBLE);
                    String dateTime = dateHelper.formatDateTime(enquiry.getRecentFollowUpTime(), format);
                    enquiriesViewHolder.tv_date_time.setText(dateTime);
                }
            } else {
                // Without a time, the date view stays visible with empty text and the update
                // action is hidden.
                enquiriesViewHolder.tv_followup_status_update.setVisibility(View.GONE);
                enquiriesViewHolder.tv_date_time.setVisibility(View.VISIBLE);
                enquiriesViewHolder.tv_date_time.setText("");
            }
        } else {
            enquiriesViewHolder.tv_followup_type.setVisibility(View.GONE);
            enquiriesViewHolder.tv_followup_status_update.setVisibility(View.GONE);
            enquiriesViewHolder.tv_date_time.setVisibility(View.GONE);
        }

        // Only the last row shows the footer and hides the divider; with five enquiries, position
        // 4 gets the footer and positions 0 to 3 get the divider. Both branches set both views
        // because holders are reused.
        if (i == enquiries.size() - 1) {
            enquiriesViewHolder.view_divider.setVisibility(View.GONE);
            enquiriesViewHolder.common_layout_footer.setVisibility(View.VISIBLE);
        } else {
            enquiriesViewHolder.view_divider.setVisibility(View.VISIBLE);
            enquiriesViewHolder.common_layout_footer.setVisibility(View.GONE);
        }

        // Open the highlighted enquiry as soon as its row is bound
        if (highlightedId > 0 && highlightedId == enquiry.getId() && listener != null) {
            // Runs on each bind of the matching row while highlightedId holds its id, including
            // rebinds caused by notifyDataSetChanged or scrolling back.
            listener.onEnquiryClicked2(enquiry);
        }

    }

    @Override
    public int getItemCount() {
        return enquiries.size();
    }

    /**
     * Decides each incoming enquiry's flag in order: the selected list wins, then the excluded
     * list, then the default value == 1. For example, with value 1, an enquiry only in the
     * excluded list becomes unselected, one in neither list becomes selected, and one in both
     * lists becomes selected. Neither list may be null.
     */
    public void refreshEnquiries(ArrayList<Enquiry> enquiries, int value,
                                 ArrayList<Enquiry> selectedArrayList, ArrayList<Enquiry> excludedArrayList) {
        // Runs before the loop, so the argument must be a different list object from
        // this.enquiries; passing the adapter's own list would empty it, and nothing would be
        // added back.
        this.enquiries.clear();
        for (Enquiry enquiry : enquiries) {
            if (containsEnquiry(enquiry, selectedArrayList)) {
                enquiry.setSelected(true);
            } else if (containsEnquiry(enquiry, excludedArrayList)) {
                enquiry.setSelected(false);
            } else {
                enquiry.setSelected(value == 1);
            }

            this.enquiries.add(enquiry);
        }
        // A full redraw, since any row's flag may have changed.
        notifyDataSetChanged();
    }

    /**
     * Matches by id only, not by object identity, with a linear scan; an empty list yields false.
     */
    public final boolean containsEnquiry(Enquiry enquiry, ArrayList<Enquiry> enquiryArrayList) {
        for (Enquiry enquiry1 : enquiryArrayList) {
            if (enquiry1.getId() == enquiry.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 1 selects every enquiry; any other value clears every flag.
     */
    public void setAllSelected(int selectAll) {
        for (Enquiry enquiry : enquiries) {
            enquiry.setSelected(selectAll == 1);
        }
        notifyDataSetChanged();
    }

    public void setListener(EnquiryActionListener listener) {
        this.listener = listener;
    }

    /**
     * Inner class, so its click handlers read the adapter's current listener and list directly.
     */
    public class EnquiriesViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        public TextView tv_name;

        @BindView(R.id.tv_enquiry_status)
        public TextView tv_enquiry_status;

        @BindView(R.id.civ_enquiry_status)
        public CircularImageView civ_enquiry_status;

        @BindView(R.id.tv_subject)
        public TextView tv_subject;

        @BindView(R.id.tv_followup_status_update)
        public TextView tv_followup_status_update;

        @BindView(R.id.tv_date_time)
        public TextView tv_date_time;

        @BindView(R.id.tv_followup_type)
        public TextView tv_followup_type;

        @BindView(R.id.view_divider)
        public View view_divider;

        @BindView(R.id.common_layout_footer)
        public View common_layout_footer;

        @BindView(R.id.tv_view_batches)
        public TextView tv_view_batches;

        @BindView(R.id.rl_selected)
        public RelativeLayout rl_selected;

        @BindView(R.id.iv_selected)
        public ImageView ivSelected;

        @BindView(R.id.v_enquiry_divider)
        public View v_enquiry_divider;

        public EnquiriesViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Fills the annotated fields and attaches the click handlers; a missing required id
            // throws at this point.
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.ll_item)
        public void onEnquiryClicked() {
            // getAdapterPosition returns -1 while the row is being removed or the adapter has
            // changes not yet laid out, and the click is ignored then.
            int position = getAdapterPosition();
            if (listener != null && position != -1 && enquiries.get(position) != null) {
                listener.onEnquiryClicked2(enquiries.get(position));
            }
        }

        @OnClick(R.id.rl_selected)
        public void onSelectionClicked() {
            if (listener != null && getAdapterPosition() != -1 && enquiries.get(getAdapterPosition()) != null) {
                // The model flag is flipped first, then the new value is reported, then only this
                // row is redrawn so onBindViewHolder picks the matching marker. Without a
                // listener, the tap changes nothing.
                enquiries.get(getAdapterPosition()).setSelected(!enquiries.get(getAdapterPosition()).isSelected());
                listener.onSelectionChanged(enquiries.get(getAdapterPosition()), enquiries.get(getAdapterPosition()).isSelected());
                EnquiriesAdapter.this.notifyItemChanged(getAdapterPosition());
            }
        }

        @OnClick(R.id.tv_followup_status_update)
        public void onUpdateFollowupStatusClicked() {
            int position = getAdapterPosition();
            if (listener != null && position != -1 && enquiries.get(position) != null) {
                listener.onUpdateFollowupStatus(enquiries.get(position));
            }
        }

        @OnClick(R.id.tv_view_batches)
        public void onViewBatchesClicked() {
            if (listener != null && getAdapterPosition() != -1 && enquiries.get(getAdapterPosition()) != null) {
                // Passes only the enquiry's batch data string, not the enquiry itself.
                listener.onViewBatches(enquiries.get(getAdapterPosition()).getBatchData());
            }
        }

    }

    /**
     * Callbacks for row actions; onEnquiryClicked2 is also called by auto-open in onBindViewHolder
     * and by openEnquiryById.
     */
    public interface EnquiryActionListener {
        public void onEnquiryClicked2(Enquiry enquiry);

        public void onUpdateFollowupStatus(Enquiry enquiry);

        public void onSelectionChanged(Enquiry enquiry, boolean selection);

        public void onViewBatches(String batchData);
    }

    public boolean areAllSelected() {
        // An empty list reports false, not true.
        if (enquiries.size() == 0) {
            return false;
        }
        for (Enquiry enquiry : enquiries) {
            if (!enquiry.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans every enquiry without stopping at the first match, so duplicate ids each trigger the
     * callback; nothing happens if no listener is set, and highlightedId is not consulted.
     */
    public void openEnquiryById(int enquiryId) {
        if (enquiries != null) {
            for (Enquiry enquiry : enquiries) {
                if (enquiry.getId() == enquiryId) {
                    if (listener != null) {
                        listener.onEnquiryClicked2(enquiry);
                    }
                }
            }
        }
    }
}
