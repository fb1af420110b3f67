/*
 * Shows one editable mark field per test section and keeps the sections list as the only store of
 * the marks. Each view holder is its own TextWatcher, attached once and kept across rebinds, and
 * writes typed text into whichever section it is bound to. onBindViewHolder unhooks that section
 * while it fills the field, so its own setText is not read back as input. After each write the
 * listener is told, so the caller can recompute the total from the same list.
 */
package co.valmera.app.ui.tutor.testdetails;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.R;
import co.valmera.app.data.model.tests.TestSections;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One student's marks per section of a test, editable while the student is present; each change
 * is written to the section and told to the listener, which sums the sections into the total.
 */
public class SectionMarksAdapter extends RecyclerView.Adapter<SectionMarksAdapter.SectionMarksViewHolder> {

    private final Context context;
    private final ArrayList<TestSections> sections;
    private final SectionMarksListener listener;
    private int studentId;
    /**
     * Starts true, so rows are editable until setPresent(false) is called.
     */
    private boolean present = true;

    public SectionMarksAdapter(Context context, ArrayList<TestSections> sections, SectionMarksListener listener) {
        this.context = context;
        this.sections = sections;
        this.listener = listener;
    }

    public void clearSections() {
        // Clears the caller's list itself, since the adapter keeps it by reference.
        sections.clear();
        notifyDataSetChanged();
    }

    public void addSections(ArrayList<TestSections> list) {
        // A null list adds nothing, but the rows are still refreshed.
        if (list != null) sections.addAll(list);
        notifyDataSetChanged();
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    /** An absent student's sections hold no marks and can't be edited. */
    public void setPresent(boolean present) {
        this.present = present;
        // Marks are wiped only on the switch to absent; switching back to present leaves them
        // empty rather than restoring them.
        if (!present) {
            for (TestSections section : sections) section.setScoredMarks(null);
        }
        notifyDataSetChanged();
    }

    @Override
    public SectionMarksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionMarksViewHolder(LayoutInflater.from(context).inflate(R.layout.item_section_marks, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionMarksViewHolder holder, int position) {
        TestSections section = sections.get(position);
        // Unhooking before setText matters: the watcher fires on setText, and with a section still
        // attached it would write the shown text into the old section and notify the listener.
        holder.bound = null;
        holder.name.setText(section.getName());
        holder.marks.setEnabled(present);
        // Two decimals in the default locale: 7.5 shows as 7.50, or as 7,50 where a comma is the
        // decimal mark.
        holder.marks.setText(section.getScoredMarks() == null ? "" : String.format(Locale.getDefault(), "%.2f", section.getScoredMarks()));
        // Hooked only after the text is set, so from here on only the user's edits reach the
        // section.
        holder.bound = section;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    class SectionMarksViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
        final TextView name;
        final EditText marks;
        TestSections bound;

        SectionMarksViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_section_name);
            marks = itemView.findViewById(R.id.et_section_marks);
            // Added once per holder, not once per bind, so it must read bound to know which
            // section is current.
            marks.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Skips the changes made during binding.
            if (bound == null) return;
            try {
                // A comma is turned into a dot, so both 7,5 and 7.5 store 7.5; an empty field
                // stores null.
                bound.setScoredMarks(TextUtils.isEmpty(editable) ? null : Double.parseDouble(editable.toString().replace(",", ".")));
            } catch (NumberFormatException e) {
                // Text that still doesn't parse, such as a lone dot or 7.5.1, stores null rather
                // than keeping the old mark.
                bound.setScoredMarks(null);
            }
            // Runs for every change, including ones that stored null, so the total can drop that
            // section's marks.
            listener.onSectionMarksChanged();
        }
    }

    public interface SectionMarksListener {
        void onSectionMarksChanged();
    }
}
