/*
 * Binds each test section to a row with its name and a marks line, formatted to two decimals in
 * the device locale. The showMarks and clickable flags are fixed at construction, so changing them
 * needs a new adapter.
 */
package sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.R;
import co.valmera.app.data.model.tests.TestSections;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A test result's sections, each with its name and the marks scored of its total ("-" where not
 * marked). [showMarks] false shows the names only; a tap goes to the listener when [clickable].
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {

    private final Context context;
    private final ArrayList<TestSections> sections;
    private final boolean clickable;
    private final boolean showMarks;
    private final OnSectionClickListener listener;

    public SectionAdapter(Context context, ArrayList<TestSections> sections, boolean clickable, boolean showMarks, OnSectionClickListener listener) {
        this.context = context;
        this.sections = sections;
        this.clickable = clickable;
        this.showMarks = showMarks;
        this.listener = listener;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_test_section, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        TestSections section = sections.get(position);
        holder.name.setText(section.getName());
        holder.marks.setVisibility(showMarks ? View.VISIBLE : View.GONE);
        // A null scored mark shows as "-", and 12.5 shows as "12.50", with a comma decimal in
        // locales that use one.
        String scored = section.getScoredMarks() == null ? "-" : String.format(Locale.getDefault(), "%.2f", section.getScoredMarks());
        // With a total the line reads scored/total, for example "12.50/20.00" or "-/20.00"; with
        // no total only the scored part shows.
        holder.marks.setText(section.getTotalMarks() == null ? scored
                : String.format(Locale.getDefault(), "%s/%.2f", scored, section.getTotalMarks()));
        // The click listener is set or cleared on every bind, because a recycled row could
        // otherwise keep the previous section's handler. When not clickable or with no listener,
        // the row gets none.
        holder.itemView.setOnClickListener(clickable && listener != null ? v -> listener.onSectionClicked(section) : null);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView marks;

        SectionViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_section_name);
            marks = itemView.findViewById(R.id.tv_section_marks);
        }
    }

    /**
     * The default does nothing, so an implementation overrides it only where taps matter.
     */
    public interface OnSectionClickListener {
        default void onSectionClicked(TestSections section) {
        }
    }
}
