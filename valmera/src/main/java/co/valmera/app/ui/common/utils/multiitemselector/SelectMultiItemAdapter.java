/*
 * Backs a RecyclerView list in which the user ticks several Selectable entries, keeping chosen
 * ones in an id-keyed map alongside each entry's own selected flag. Rows are bound from the items
 * list. A row tap flips the flag, updates the map, notifies the OnItemSelectionListener and
 * rebinds every row, and during binding a non-empty map overrides the flags. The Filter swaps
 * items for the matches found in filteredItems, so row count, select-all, deselect-all and
 * areAllSelected act on the visible subset while the map keeps choices across searches. For
 * student entries a row can open a bottom sheet whose phone and email fields start dial and mail
 * intents.
 */
package co.valmera.app.ui.common.utils.multiitemselector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.utils.ImageUtils;
import co.valmera.app.utils.StringUtils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class SelectMultiItemAdapter extends RecyclerView.Adapter<SelectMultiItemAdapter.SelectItemViewHolder> implements Filterable {
    /**
     * Rows shown and counted by the adapter; starts as the list passed in and is replaced by each
     * published filter result.
     */
    public ArrayList<Selectable> items;
    // Full list the filter searches in
    public ArrayList<Selectable> filteredItems;
    public Context context;
    public OnItemSelectionListener listener;
    /**
     * Selected entries keyed by getItemId, so an id appears once; when non-empty it decides each
     * row's flag during binding.
     */
    public ArrayMap<String, Selectable> selectedItems;
    /**
     * Entry whose row is always drawn selected and whose taps are ignored; it is matched by id,
     * not by reference.
     */
    public Selectable excludedItem;
    /**
     * Told after a filter result replaces items, so the host can refresh views that depend on the
     * row count.
     */
    public OnItemsChangedListener itemsChangedListener = null;
    /**
     * When true, binding shows the phone row and casts each entry to StudentBaseModel, so every
     * entry must then be one.
     */
    public boolean showPhone = false;

    public void enablePhoneDisplay(){
        showPhone = true;
    }

    /**
     * Both lists start as the same object passed in, so until a filter runs, changes to one show
     * in the other. With isPreSelected, entries already flagged are copied into the map; otherwise
     * the map starts empty and the flags are left as they are.
     */
    public SelectMultiItemAdapter(final Context context, boolean isPreSelected, ArrayList<Selectable> items, OnItemsChangedListener itemsChangedListener) {
        this.context = context;
        this.items = items;
        this.filteredItems = items;
        this.selectedItems = new ArrayMap<>();
        this.itemsChangedListener = itemsChangedListener;

        if(isPreSelected){
            for(Selectable selectable : items){
                if(selectable.isSelected())
                selectedItems.put(selectable.getItemId(), selectable);
            }
        }
    }

    /**
     * Same as the four-argument constructor, but without an items-changed listener.
     */
    public SelectMultiItemAdapter(final Context context, boolean isPreSelected, ArrayList<Selectable> items) {
        this.context = context;
        this.items = items;
        this.filteredItems = items;
        this.selectedItems = new ArrayMap<>();

        if(isPreSelected){
            for(Selectable selectable : items){
                if(selectable.isSelected())
                    selectedItems.put(selectable.getItemId(), selectable);
            }
        }
    }

    /**
     * Checks the flags of the current, possibly filtered, items rather than the map; an empty list
     * gives false.
     */
    public boolean areAllSelected(){

        if(items.size() == 0){
            return false;
        }

        for(Selectable selectable: items){

            if(!selectable.isSelected())
                return false;
        }

        return true;
    }

    @Override
    public SelectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_single, parent, false);
        return new SelectItemViewHolder(view);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    public final void dialNumber(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    /**
     * The message/rfc822 type plus setPackage limit the intent to one mail app; resolving it first
     * avoids the ActivityNotFoundException that startActivity would throw when that app is
     * missing, and a toast is shown instead.
     */
    public void sendEmail(StudentBaseModel item) {
        String[] recipients = new String[]{item.getEmail()};

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.setPackage("com.google.android.gm");


        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);

        } else {
            Toast.makeText(context, R.string.gmail_app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    public final void showStudentDetailsSheet(StudentBaseModel item) {

        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        @SuppressLint("InflateParams")
        View sheetView;
        // Inflated without a parent because the dialog supplies the container, which is why the
        // lint warning is suppressed.
        sheetView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_student_details, null);

        final CircularImageView ivStudent = (CircularImageView) sheetView.findViewById(R.id.iv_sheet_student);
        final TextView tvPhone = (TextView) sheetView.findViewById(R.id.tv_sheet_student_mobile);
        final TextView tvName = (TextView) sheetView.findViewById(R.id.tv_sheet_student_name);
        final TextView tvEmail = (TextView) sheetView.findViewById(R.id.tv_sheet_student_email);
        final TextView tvBatchName = (TextView) sheetView.findViewById(R.id.tv_sheet_student_batch);
        final TextView tvDone = (TextView) sheetView.findViewById(R.id.tv_sheet_done);

        ImageUtils.loadImage(ivStudent, null, item.getName());

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // With no mobile number the phone field keeps its layout text and gets no tap action.
        if (!TextUtils.isEmpty(item.getMobile())) {
            tvPhone.setText(item.getMobile());
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialNumber(item.getMobile());
                }
            });
        }
        // Only a present email is colored as a link and made tappable; otherwise a not-available
        // message is shown.
        if (!TextUtils.isEmpty(item.getEmail())) {
            tvEmail.setTextColor(context.getResources().getColor(R.color.royalblue));
            tvEmail.setText(item.getEmail());
            tvEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendEmail(item);
                }
            });
        } else
            tvEmail.setText(R.string.email_not_available);
        tvName.setText(item.getName());
        // Only null shows the placeholder; an empty batch string is shown as is.
        if (item.getBatchData() != null) {
            tvBatchName.setText(item.getBatchData());
        } else {
            tvBatchName.setText(R.string.no_batches_found);
        }
        dialog.setContentView(sheetView);
        dialog.show();
    }

    /**
     * Marks every entry in the current items, filtered or not, and adds it to the map. The
     * listener hears onItemSelected for each entry, including ones already selected, and the
     * excluded entry is included too.
     */
    public void selectAll() {
        for (Selectable item : items) {
            item.setIsSelected(true);
            if (!selectedItems.containsKey(item.getItemId()))
                selectedItems.put(item.getItemId(), item);

            if (listener != null) {
                listener.onItemSelected(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 1 selects all; any other value, e.g. 0 or 2, deselects all.
     */
    public void setAllSelected(int requiedSelectAllType) {
        if (requiedSelectAllType == 1) {
            selectAll();
        } else {
            deselectAll();
        }
    }

    @Override
    public void onBindViewHolder(final SelectItemViewHolder viewHolder, int position) {

        final Selectable item = items.get(position);
        viewHolder.tv_name.setText(item.getItemName());

        // An empty map leaves each entry's own flag untouched, so preset flags still show when
        // nothing has been chosen through the adapter. For example, after setSelectedItems with
        // ids A and B, a row for C is drawn unselected even if its flag was true.
        if (selectedItems != null && selectedItems.size() > 0) {
            item.setIsSelected(selectedItems.containsKey(item.getItemId()));
        }

        // The excluded entry is drawn selected and disabled whatever its flag says.
        if (excludedItem != null && item.getItemId().equals(excludedItem.getItemId())) {
            viewHolder.rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_filled_green));
            viewHolder.rl_selected.setEnabled(false);
        } else {
            if (items.get(position).isSelected()) {
                viewHolder.rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_filled_green));
            } else {
                viewHolder.rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_filled_white_gray_outline));
            }
            viewHolder.rl_selected.setEnabled(true);
        }

        if(showPhone){
            viewHolder.ll_student_phone.setVisibility(View.VISIBLE);
            viewHolder.tv_student_list_mobile_no.setText(((StudentBaseModel)item).getMobile());
        }

        viewHolder.ll_select_item_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps on the excluded entry change nothing and notify no one.
                if (excludedItem != null && item.getItemId().equals(excludedItem.getItemId())) {
                    return;
                }
                boolean currentSelected = item.isSelected();

                // The flag is flipped first so onItemSelectionChanged receives the new state,
                // followed by the matching onItemSelected or onItemDeselected call.
                item.setIsSelected(!currentSelected);

                if (listener != null) {
                    listener.onItemSelectionChanged(item, item.isSelected());
                }

                if (currentSelected) {
                    viewHolder.rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_filled_white_gray_outline));
                    if (listener != null) {
                        listener.onItemDeselected(item);
                    }
                    if (selectedItems.containsKey(item.getItemId())) {
                        selectedItems.remove(item.getItemId());
                    }
                } else {
                    viewHolder.rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_rectangle_filled_green));
                    if (listener != null) {
                        listener.onItemSelected(item);
                    }
                    if (!selectedItems.containsKey(item.getItemId()))
                        selectedItems.put(item.getItemId(), item);
                }

                // Rebinds every row, which re-syncs all flags from the map; onBindViewHolder then
                // applies the background set above again.
                notifyDataSetChanged();
            }
        });

        // Opens the details sheet for the row's entry; the cast means this tap works only for
        // StudentBaseModel entries.
        viewHolder.ll_student_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   showStudentDetailsSheet((StudentBaseModel) item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Adds to the map without touching the entry's flag or refreshing; the next bind marks the row
     * selected because the map is then non-empty.
     */
    public void addSelectedItem(Selectable selectable) {
        selectedItems.put(selectable.getItemId(), selectable);
    }

    /**
     * Only entries currently flagged are cleared and reported through onItemDeselected; selected
     * entries outside the current filtered items stay in the map.
     */
    public void deselectAll() {
        for (Selectable item : items) {
            if (item.isSelected()) {
                item.setIsSelected(false);
                if (selectedItems.containsKey(item.getItemId()))
                    selectedItems.remove(item.getItemId());
                if (listener != null) {
                    listener.onItemDeselected(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Collects flagged entries from the current items and casts each to StudentBaseModel, so
     * selections hidden by a filter are left out, unlike getSelectedItems.
     */
    public ArrayList<StudentBaseModel> getSelectedStudents(){

        ArrayList<StudentBaseModel> list = new ArrayList<>();
        for(Selectable item :items){
            if(item.isSelected()){
                list.add((StudentBaseModel) item);
            }
        }
        return list;
    }

    /**
     * Returns a new list built from the map, so it includes choices made before the current
     * filter, and changing it does not alter the selection.
     */
    public ArrayList<Selectable> getSelectedItems() {
        return new ArrayList<>(selectedItems.values());
    }

    /**
     * Returns the full list the filter searches, not the rows on screen.
     */
    public ArrayList<Selectable> getFilteredItems() {

        return filteredItems;
    }

    public void setListener(OnItemSelectionListener itemSelectionListener) {
        this.listener = itemSelectionListener;
    }

    /**
     * Copies the new entries into items and, when it is set, into filteredItems. While both fields
     * hold the same list, the second clear empties it first, so each entry appears once. The map
     * is left as it is.
     */
    public void updateItems(ArrayList<? extends Selectable> items) {
        this.items.clear();
        this.items.addAll(items);

        if (this.filteredItems != null) {
            this.filteredItems.clear();
            this.filteredItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole map with the given entries; an empty list leaves the previous selection.
     * No refresh is made, so rows change on the next bind.
     */
    public void setSelectedItems(ArrayList<Selectable> items) {
        ArrayMap<String, Selectable> local = new ArrayMap<>();
        for (Selectable item : items) {
            local.put(item.getItemId(), item);
        }

        if (local.size() > 0) {
            this.selectedItems = local;
        }
    }


    @Override
    public Filter getFilter() {
        // Filter runs performFiltering on a worker thread and publishResults on the main thread,
        // which is why items is only swapped in publishResults.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                ArrayList<Selectable> filteredList = new ArrayList<>();

                // Falls back to items if filteredItems was set to null.
                if(filteredItems ==null){
                    filteredItems = items;
                }

                // A null constraint yields null values, which publishResults ignores, so the
                // current rows stay.
                if (constraint != null) {
                    // Iterate in the original List and add it to filter list...
                    if (filteredItems != null && filteredItems.size() > 0) {
                        for (Selectable item : filteredItems) {
                            if (StringUtils.matchesQuery(item.getItemName(), String.valueOf(constraint))) {
                                // Adding Matched items
                                filteredList.add(item);
                            }
                        }
                    }

                    // Set the Filter Results
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {

                // Replaces items with the match list without touching filteredItems, so the next
                // query again searches the full list.
                if (results.values != null) {
                    items = (ArrayList<Selectable>) results.values;
                    notifyDataSetChanged();
                    if(itemsChangedListener !=null) {
                        itemsChangedListener.onItemsChanged();
                    }
                }
            }
        };
    }

    public interface OnItemSelectionListener {
        void onItemDeselected(Selectable item);

        void onItemSelected(Selectable item);

        void onItemSelectionChanged(Selectable item, boolean isSelected);
    }

    public interface OnItemsChangedListener {
        void onItemsChanged();

    }

    public class SelectItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.rl_selected)
        public RelativeLayout rl_selected;

        @BindView(R.id.ll_student_phone)
        public LinearLayout ll_student_phone;

        @BindView(R.id.tv_student_list_mobile_no)
        public TextView tv_student_list_mobile_no;
        @BindView(R.id.ll_select_item_top)
        public LinearLayout ll_select_item_top;


        public SelectItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();

            // The position is NO_POSITION when the row has been removed or the data changed before
            // the next layout; returning here avoids indexing items with it.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            final Selectable item = items.get(position);
        }
    }
}
