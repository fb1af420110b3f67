/*
 * Shows a list of Selectable entries as rows where one can be picked, marks the picked row with a
 * filled circle and reports its id to a SelectionListener. When showPreview is set, rows use the
 * topic layout and every entry is treated as a Topic. A preview link is then shown, and a selected
 * topic that is already assigned gets a note with its formatted creation date. The search Filter
 * matches names against the full list kept in filteredItems and swaps the matches into items,
 * which binding, counting and clicks all read. Selection is held as an id, so it survives
 * filtering as long as the entry's id does.
 */
package co.valmera.app.ui.common.videostore.editCourse;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.tests.Topic;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import lg.DateUtils;

import base.BaseViewHolder;

public class SelectSingleItemAdapterNew extends RecyclerView.Adapter<SelectSingleItemAdapterNew.SelectItemViewHolder> implements Filterable {

    public Context context;
    /**
     * When true, every entry must be a Topic, because binding, clicks and previews cast items to
     * Topic under this flag.
     */
    public boolean showPreview;
    /**
     * Both start as the same list passed in, and filtering replaces only items.
     */
    public ArrayList<Selectable> items, filteredItems;
    /**
     * Starts null, so no row is marked until one is tapped or a caller sets it.
     */
    public String selectedId;
    public SelectionListener selectionListener;
    /**
     * These public fields are not set by the constructor. Each stays null, and its callbacks are
     * skipped, until a caller assigns it.
     */
    public PreviewListener previewListener;
    public ListStateListener stateListener;

    /**
     * showPreview is unboxed on assignment, so passing null throws a NullPointerException. The
     * adapter keeps and reads the list it is given until a filter result replaces items.
     */
    public SelectSingleItemAdapterNew(Context context, ArrayList<? extends Selectable> items, Boolean showPreview, SelectionListener selectionListener) {
        this.context = context;
        this.items = (ArrayList<Selectable>) items;
        this.filteredItems = (ArrayList<Selectable>) items;
        this.showPreview = showPreview;
        this.selectionListener = selectionListener;
    }

    @Override
    public SelectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The binding treats the assign-flag views as optional, so the two layouts need not both
        // contain them.
        if (showPreview)
            view = LayoutInflater.from(context).inflate(R.layout.item_select_single_topic, parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.item_select_single_new, parent, false);
        return new SelectItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectItemViewHolder holder, int position) {
        holder.tv_name.setText(items.get(position).getItemName());
        // The comparison uses the id, not the position, so the mark follows the entry after
        // filtering. For example, selectedId "7" colours only the row whose getItemId() is "7".
        if (selectedId != null && selectedId.equals(items.get(position).getItemId())) {
            holder.rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_filled_green));
            // Both assign-flag views must exist; if either is missing, the flag is neither shown
            // nor hidden here.
            if (holder.tv_assign_flag != null && holder.linearLayout != null) {
                // The note needs all three conditions: preview mode, getIsAssigned() equal to 1,
                // and a non-empty creation date. That date is converted from the input format to
                // DateUtils.DISPLAY_FORMAT and appended to the localized text.
                if (showPreview && ((Topic) items.get(position)).getIsAssigned() == 1 && !TextUtils.isEmpty(((Topic) items.get(position)).getCreatedAt())) {
                    String tex = context.getString(R.string.this_test_has_been_assigned_before) + DateUtils.INSTANCE.convertDate(((Topic) items.get(position)).getCreatedAt(), DateUtils.INSTANCE.getInputFormat(), DateUtils.DISPLAY_FORMAT);
                    holder.tv_assign_flag.setText(tex);
                    holder.linearLayout.setVisibility(View.VISIBLE);
                } else
                    holder.linearLayout.setVisibility(View.GONE);
            }
        } else {
            // Rows are recycled, so a flag shown earlier on this view must be hidden for an
            // unselected entry.
            if (holder.linearLayout != null)
                holder.linearLayout.setVisibility(View.GONE);
            holder.rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_filled_white_gray_outline));
        }

        if (showPreview) {
            holder.tv_preview.setVisibility(View.VISIBLE);
            // The link colour shows whether a preview URL exists; tapping a grey link shows the
            // not-available message instead.
            if (!TextUtils.isEmpty(((Topic) items.get(position)).getPreviewUrl()))
                holder.tv_preview.setTextColor(ContextCompat.getColor(context, R.color.link));
            else
                holder.tv_preview.setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText));
        } else
            holder.tv_preview.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Counts the currently shown list, which after filtering may be shorter than the full one.
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<Selectable> filteredTopicsTemp = new ArrayList<>();

                // filteredItems keeps the full source list; items holds what is shown
                if (filteredItems == null)
                    filteredItems = items;

                // A null constraint leaves values null, which publishResults ignores, so the shown
                // list stays as it was.
                if (constraint != null) {
                    if (filteredItems != null && filteredItems.size() > 0) {
                        for (Selectable i : filteredItems) {
                            if (StringUtils.matchesQuery(i.getItemName(), String.valueOf(constraint)))
                                filteredTopicsTemp.add(i);
                        }
                    }

                    // This is always a fresh list, so publishing it never alters the full list
                    // held in filteredItems.
                    filterResults.values = filteredTopicsTemp;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values != null) {
                    items = (ArrayList<Selectable>) results.values;
                    if (stateListener != null) {
                        // An empty match list still replaces items, so no rows are shown and the
                        // listener can display its empty state.
                        if (items.size() < 1) {
                            stateListener.onListEmpty();
                        } else {
                            stateListener.onListNotEmpty();
                        }
                    }
                    // A full refresh is used because the set of rows may have changed entirely.
                    notifyDataSetChanged();
                }
            }
        };
    }

    public class SelectItemViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        public TextView tv_name;

        @BindView(R.id.rl_selected)
        public RelativeLayout rl_selected;

        @BindView(R.id.tv_preview)
        public TextView tv_preview;

        @BindView(R.id.tv_assign_flag)
        public TextView tv_assign_flag;

        @BindView(R.id.ll_assignFlag)
        public LinearLayout linearLayout;

        /**
         * BaseViewHolder receives the adapter's context, and the binding then fills the annotated
         * fields; tv_assign_flag and linearLayout may stay null.
         */
        public SelectItemViewHolder(View itemView) {
            super(SelectSingleItemAdapterNew.this.context, itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            if (!showPreview)
                tv_preview.setVisibility(View.GONE);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {
            // NO_POSITION means the row was removed or the data changed before layout, so the tap
            // is ignored.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // Marks this row at once. The notifyDataSetChanged call below then rebinds every
                // row, which clears the mark from the previously selected row.
                rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_circle_filled_green));
                selectedId = items.get(pos).getItemId();
                // The listener is told before the flag is updated and before the rows are rebound.
                if (selectionListener != null)
                    selectionListener.onSelected(selectedId);
                if (linearLayout != null && tv_assign_flag != null) {
                    if (selectedId != null && selectedId.equals(items.get(pos).getItemId())) {
                        if (showPreview && ((Topic) items.get(pos)).getIsAssigned() == 1 && !TextUtils.isEmpty(((Topic) items.get(pos)).getCreatedAt())) {
                            String tex = context.getString(R.string.this_test_has_been_assigned_before) + DateUtils.INSTANCE.convertDate(((Topic) items.get(pos)).getCreatedAt(), DateUtils.INSTANCE.getInputFormat(), DateUtils.DISPLAY_FORMAT);
                            tv_assign_flag.setText(tex);
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                    } else
                        linearLayout.setVisibility(View.GONE);
                }
                // Only this row was redrawn by hand, so without this call other rows would keep a
                // stale selection mark.
                notifyDataSetChanged();
            }
        }

        @OnClick(R.id.tv_preview)
        public void onPreviewClicked() {
            // Without a listener, taps on preview do nothing, not even the not-available message.
            if (previewListener != null) {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // The cast holds only in preview mode, which is the only mode where tv_preview
                    // is visible.
                    Topic previewTopic = (Topic) items.get(pos);
                    if (!TextUtils.isEmpty(previewTopic.getPreviewUrl()))
                        previewListener.onPreview(previewTopic);
                    else
                        showMessage(context.getString(R.string.test_preview_not_available));
                }
            }
        }
    }


    /**
     * Called after each non-null filter result; which method runs depends on whether the result
     * list is empty.
     */
    public interface ListStateListener {
        void onListNotEmpty();

        void onListEmpty();
    }

    public interface PreviewListener {
        void onPreview(Topic topic);
    }

    public interface SelectionListener {
        void onSelected(String selectedId);
    }

}
