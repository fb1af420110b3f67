/*
 * RecyclerView adapter for picking one Selectable. It offers a search filter, a selection circle
 * on each row, and two optional modes. Topic mode shows a preview link and an assigned-before
 * notice on each row. Fee-structure mode shows the amount, the instalment count and a credit row.
 * The selection is stored as selectedItemId rather than a position, so it survives filtering.
 * Tapping a row updates it, notifies the SelectionListener and rebinds every row. items is the
 * list currently shown, while filteredItems holds the full list that filtering searches and
 * showAllItems restores.
 */
package co.valmera.app.ui.common.utils.singleitemselector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.tests.Topic;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.CurrencyFormatter;
import co.valmera.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import helpers.DateUtils2;

import base.BaseViewHolder;

public class SelectSingleItemAdapter extends RecyclerView.Adapter<SelectSingleItemAdapter.SelectItemViewHolder> implements Filterable {
    public Context context;
    public ItemsChangeListener itemsListener;
    /**
     * Rows currently displayed. This starts as the same list object as filteredItems and is
     * replaced by each published filter result.
     */
    public ArrayList<Selectable> items;
    public SelectionListener selectionListener;
    /**
     * Id of the selected item, compared by equals with each row's id. null means no selection.
     */
    public String selectedItemId;
    public PreviewListener previewListener;
    /**
     * Despite its name, this is the full unfiltered list. The filter, findSelectedItem and
     * showAllItems all read it.
     */
    public ArrayList<Selectable> filteredItems;
    /**
     * When true, rows are cast to Topic in binding and preview handling, so every item must be a
     * Topic. It is also read when inflating rows and building holders, so it must be set before
     * the first rows are created.
     */
    public boolean topicMode;
    /**
     * When true, every row is cast to FeeStructure during binding, and the holder's fee views must
     * have been found.
     */
    public boolean feeStructureMode;

    public interface ItemsChangeListener {
        void showContent();

        void showEmptyState();
    }

    public interface PreviewListener {
        void onPreviewRequested(Topic topic);
    }

    public interface SelectionListener {
        void onItemSelected(@NonNull String id);
    }

    public class SelectItemViewHolder extends BaseViewHolder implements View.OnClickListener {
        @Nullable
        @BindView(R.id.ll_assignFlag)
        public LinearLayout linearLayout;
        @BindView(R.id.rl_selected)
        public RelativeLayout rl_selected;
        @Nullable
        @BindView(R.id.tv_assign_flag)
        public TextView tv_assign_flag;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_preview)
        public TextView tv_preview;
        public TextView feeAmountText;
        public LinearLayout feeDescriptionLayout;
        public LinearLayout ezCreditLayout;

        public SelectItemViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // topicMode is read from the adapter at construction time. Holders built before
            // setTopicMode keep the non-topic setup.
            if (!topicMode) {
                tv_preview.setVisibility(View.GONE);
            }
            if (!topicMode) {
                // The fee views are looked up only outside topic mode, so in topic mode these
                // three fields stay null.
                feeAmountText = itemView.findViewById(R.id.tvStructureAmountAndEmi);
                feeDescriptionLayout = itemView.findViewById(R.id.llFeeStructureDescription);
                ezCreditLayout = itemView.findViewById(R.id.llEzCreditAvailable);
            }
        }

        @OnClick(R.id.tv_preview)
        public void onPreviewClicked() {
            if (previewListener != null) {
                // NO_POSITION arrives when the row is being removed or the data changed before
                // layout ran. The click is then ignored.
                int index = getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }

                // Indexes the displayed list, so the position matches what the user sees under a
                // filter. The cast relies on topic mode, the only mode in which binding makes the
                // preview visible.
                Topic topic = (Topic) items.get(index);
                // When the preview URL is null or empty, a snackbar is shown instead of calling
                // the listener.
                if (!TextUtils.isEmpty(topic.getPreviewUrl())) {
                    previewListener.onPreviewRequested(topic);
                } else {
                    showMessageSnackbar(context.getString(R.string.test_preview_not_available));
                }
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onClick(View v) {
            int index = getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                // Paints this row's circle immediately. The notifyDataSetChanged below then
                // rebinds every row, so the previously selected row returns to the outline circle.
                rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_filled_green));
                selectedItemId = items.get(index).getItemId();
                if (selectionListener != null) {
                    selectionListener.onItemSelected(selectedItemId);
                }

                if (linearLayout != null && tv_assign_flag != null) {
                    if (!(selectedItemId != null && selectedItemId.equals(items.get(index).getItemId()))) {
                        linearLayout.setVisibility(View.GONE);
                    } else if (topicMode && ((Topic) items.get(index)).getIsAssigned() == 1 && !TextUtils.isEmpty(((Topic) items.get(index)).getCreatedAt())) {
                        // The notice appends the topic's createdAt, reformatted from yyyy-MM-dd
                        // HH:mm:ss to DateUtils2.DISPLAY_FORMAT.
                        String assignedTxt = context.getString(R.string.this_test_has_been_assigned_before) + DateUtils2.INSTANCE.changeFormat(((Topic) items.get(index)).getCreatedAt(), "yyyy-MM-dd HH:mm:ss", DateUtils2.DISPLAY_FORMAT);
                        tv_assign_flag.setText(assignedTxt);
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }
                notifyDataSetChanged();
            }
        }

    }

    public SelectSingleItemAdapter(Context context, ArrayList<Selectable> items, boolean topicMode) {
        this.context = context;
        this.items = items;
        // Both constructors start with items and filteredItems as the same list object. Until a
        // filter result is published, a change to one is a change to the other.
        this.filteredItems = items;
        this.itemsListener = itemsListener;
    }

    public SelectSingleItemAdapter(Context context, ArrayList<Selectable> items, boolean topicMode, ItemsChangeListener itemsListener) {
        this.context = context;
        this.items = items;
        this.filteredItems = items;
        this.itemsListener = itemsListener;
    }

    public void setFeeStructureMode(boolean feeStructureMode) {
        this.feeStructureMode = feeStructureMode;
    }

    /**
     * Refills both lists in place. While they are still one object, clearing filteredItems also
     * empties the items just added, and the second addAll refills it, so each new item appears
     * once. After filtering, the two are separate lists and both are reloaded.
     */
    public void updateItems(ArrayList<? extends Selectable> items) {
        this.items.clear();
        this.items.addAll(items);

        if (filteredItems != null) {
            this.filteredItems.clear();
            this.filteredItems.addAll(items);
        }

        notifyDataSetChanged();
    }

    public void setPreviewListener(PreviewListener previewListener) {
        this.previewListener = previewListener;
    }


    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setTopicMode(boolean topicMode) {
        this.topicMode = topicMode;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<Selectable> filterList = new ArrayList<>();
                // If filteredItems was nulled, it falls back to items so the search still has a
                // source.
                if (filteredItems == null) {
                    filteredItems = items;
                }

                // A null query leaves values null, so publishResults changes nothing.
                if (charSequence != null) {
                    if (filteredItems != null && filteredItems.size() > 0) {
                        // Each search scans the full list, not the previous results. Widening a
                        // query after narrowing it therefore brings back earlier matches.
                        for (Selectable s : filteredItems) {
                            if (StringUtils.matchesQuery(s.getItemName(), String.valueOf(charSequence))) {
                                filterList.add(s);
                            }
                        }
                    }
                    filterResults.values = filterList;
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults results) {
                if (results.values != null) {
                    // Example: with a full list of 5 and a query matching 2, items becomes those 2
                    // and getItemCount returns 2. If nothing matches, items becomes empty and
                    // showEmptyState is called.
                    items = (ArrayList<Selectable>) results.values;
                    if (itemsListener != null) {
                        if (items.size() < 1) itemsListener.showEmptyState();
                        else itemsListener.showContent();
                    }
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Searches the full list, so the selected item is still found while it is filtered out of
     * view. Returns null when no id matches selectedItemId.
     */
    @Nullable
    public Selectable findSelectedItem() {
        for (Selectable selectable : filteredItems) {
            if (selectable.getItemId().equals(selectedItemId)) {
                return selectable;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectItemViewHolder holder, int position) {
        holder.tv_name.setText(items.get(position).getItemName());
        // The selection check uses the id, so an item keeps its filled circle at whatever position
        // the filter gives it.
        if (selectedItemId != null && selectedItemId.equals(items.get(position).getItemId())) {
            holder.rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_filled_green));
            if (holder.tv_assign_flag != null && holder.linearLayout != null) {
                // The notice is shown only for topics with getIsAssigned of 1 and a non-empty
                // createdAt. Otherwise it is hidden, because a recycled holder may still show it
                // from another row.
                if (topicMode && ((Topic) items.get(position)).getIsAssigned() == 1 && !TextUtils.isEmpty(((Topic) items.get(position)).getCreatedAt())) {
                    String assignedTxt = context.getString(R.string.this_test_has_been_assigned_before) + DateUtils2.INSTANCE.changeFormat(((Topic) items.get(position)).getCreatedAt(), "yyyy-MM-dd HH:mm:ss", DateUtils2.DISPLAY_FORMAT);
                    holder.tv_assign_flag.setText(assignedTxt);
                    holder.linearLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.linearLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // Recycled holders can carry a visible notice or a green circle from an earlier row,
            // so both are reset for unselected rows.
            if (holder.linearLayout != null) {
                holder.linearLayout.setVisibility(View.GONE);
            }
            holder.rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_filled_white_gray_outline));
        }

        if (feeStructureMode) {
            FeeStructure feeStructure = (FeeStructure) items.get(position);
            // The amount is formatted by CurrencyFormatter and then combined with the instalment
            // count through the in_feeStructure_instalments_size format string.
            String amount = CurrencyFormatter.getInstance().format(String.valueOf(feeStructure.getAmount()));
            String amountNew = String.format(Locale.getDefault(), context.getString(R.string.in_feeStructure_instalments_size), amount, feeStructure.getInstalments().size());
            holder.feeAmountText.setText(amountNew);
            holder.feeDescriptionLayout.setVisibility(View.VISIBLE);

            // The credit row is shown only when getEzEMIAllowed equals the YES value of
            // AppConstants.YesNo. Both branches set visibility, so recycled rows stay correct.
            if (feeStructure.getEzEMIAllowed() == AppConstants.YesNo.YES.getValue()) {
                holder.ezCreditLayout.setVisibility(View.VISIBLE);
            } else {
                holder.ezCreditLayout.setVisibility(View.GONE);
            }
        } else {
            // The fee views are hidden only outside topic mode, because the holder leaves them
            // null in topic mode.
            if (!topicMode) {
                holder.feeDescriptionLayout.setVisibility(View.GONE);
                holder.ezCreditLayout.setVisibility(View.GONE);

            }
        }

        if (topicMode) {
            holder.tv_preview.setVisibility(View.VISIBLE);
            // The preview stays visible in both cases. Only its colour shows whether a URL exists,
            // and tapping it without one falls back to the snackbar.
            if (!TextUtils.isEmpty(((Topic) items.get(position)).getPreviewUrl()))
                holder.tv_preview.setTextColor(ContextCompat.getColor(context, R.color.link));
            else holder.tv_preview.setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText));
        } else {
            holder.tv_preview.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public SelectItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout depends on topicMode at inflation time, so changing the mode later
        // affects only newly created holders.
        View v = topicMode ? LayoutInflater.from(context).inflate(R.layout.item_select_single_topic, parent, false) : LayoutInflater.from(context).inflate(R.layout.item_select_single, parent, false);
        return new SelectItemViewHolder(v);
    }

    public void clearSelection() {
        // Clearing the id and rebinding returns every row to the outline circle and hides any
        // assign notice.
        selectedItemId = null;
        notifyDataSetChanged();
    }

    public void showAllItems() {
        // Drops any filter by pointing items back at the full list, so the two fields are the same
        // object again.
        this.items = this.filteredItems;
        notifyDataSetChanged();
    }

    public void selectItem(@NonNull Selectable item) {
        // Stores only the id. If no displayed item has that id, no row is highlighted, but
        // findSelectedItem can still find it in the full list.
        this.selectedItemId = item.getItemId();
        notifyDataSetChanged();
    }
}
