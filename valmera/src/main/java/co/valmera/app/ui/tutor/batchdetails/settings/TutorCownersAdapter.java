/*
 * Shows a searchable list of batch owners, each with an image, name and mobile number, and reports
 * row clicks through a listener. The displayed list lives in owners. The filter reads from
 * filteredOwners, which is set to the owners list on the first pass. It keeps entries whose name
 * or mobile matches the query, and publishes them by replacing owners. Image and chevron clicks
 * look up the owner at the holder's current position in owners. updateOwners refills both lists
 * and redraws.
 */
package co.valmera.app.ui.tutor.batchdetails.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.batch.settings.BatchOwner;
import co.valmera.app.utils.ImageUtils;
import co.valmera.app.utils.StringUtils;

import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class TutorCownersAdapter extends RecyclerView.Adapter<TutorCownersAdapter.CownersViewHolder> implements Filterable {

    public Context context;
    public ArrayList<BatchOwner> owners;
    /**
     * Search source list: null until the first filter pass, then the owners list that was on
     * screen at that moment.
     */
    public ArrayList<BatchOwner> filteredOwners;
    public OwnerActionListener listener;

    public TutorCownersAdapter(Context context, ArrayList<BatchOwner> owners, OwnerActionListener listener) {
        this.context = context;
        this.owners = owners;
        this.listener = listener;
    }

    /**
     * Interface created to manage click events in Adapter
     */
    public interface OwnerActionListener {
        void onImageClicked(BatchOwner owner);

        void onChevronClicked(BatchOwner owner);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                List<BatchOwner> filteredList = new ArrayList<>();

                // Searches always start from this list, not from the current owners, so widening a
                // narrowed query can bring rows back.
                if(filteredOwners == null){
                    filteredOwners = owners;
                }

                // A null constraint leaves results.values null, so publishResults keeps the
                // current list.
                if (constraint != null) {
                    if (filteredOwners != null && filteredOwners.size() > 0) {
                        for (BatchOwner owner : filteredOwners) {
                            // Each owner is tested against both its name and its mobile, and a hit
                            // on either keeps it.
                            boolean matchFound = StringUtils.matchesQuery(owner.getName(), String.valueOf(constraint));
                            boolean numberMatchFound = StringUtils.matchesQuery(owner.getMobile(), String.valueOf(constraint));
                            if (matchFound || numberMatchFound) {
                                filteredList.add(owner);
                            }
                        }
                    }
                    results.values = filteredList;
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values != null) {
                    // The published list replaces owners outright, so getItemCount, binding and
                    // click lookups all follow the filtered rows.
                    owners = (ArrayList<BatchOwner>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return owners.size();
    }

    @Override
    public void onBindViewHolder(CownersViewHolder holder, int position) {

        BatchOwner owner = owners.get(position);
        ImageUtils.loadProfileImage(holder.iv_image, owner.getImageUrl(), owner.getName());
        holder.tv_name.setText(owner.getName());
        holder.tv_number.setText(owner.getMobile());

    }

    @Override
    public CownersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_name_number_chevron_new, parent, false);
        return new CownersViewHolder(v);
    }

    public class CownersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        public CircularImageView iv_image;

        @BindView(co.valmera.app.R.id.tv_name)
        public TextView tv_name;

        @BindView(co.valmera.app.R.id.tv_number)
        public TextView tv_number;

        @BindView(R.id.iv_chevron_right)
        public ImageView iv_chevron_right;

        public CownersViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Listeners are attached once per holder rather than on every bind, so they resolve
            // the owner from the position at click time.
            iv_chevron_right.setOnClickListener(this::handleChevronClick);
            iv_image.setOnClickListener(this::handleImageClick);
        }

        private void handleChevronClick(View v) {
            // A position of -1 means the holder is no longer tied to an adapter item, so the click
            // is ignored.
            if (listener != null && getAdapterPosition() != -1) {
                listener.onChevronClicked(owners.get(getAdapterPosition()));
            }
        }

        private void handleImageClick(View v) {
            if (listener != null && getAdapterPosition() != -1) {
                listener.onImageClicked(owners.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Both lists are cleared and refilled in place rather than reassigned. Because the constructor
     * stores the caller's list without copying, that list changes as well. filteredOwners is
     * refilled only once filtering has set it, so a later search starts from the new data.
     */
    public void updateOwners(ArrayList<BatchOwner> list){
        owners.clear();
        owners.addAll(list);
        if(filteredOwners != null){
            filteredOwners.clear();
            filteredOwners.addAll(list);
        }
        notifyDataSetChanged();
    }
}
