/*
 * Turns a list of TestPdfModel into rows. Each null entry becomes a bare ProgressBar, and every
 * other entry an inflated test_pdf_list_item. The list starts null, so setup or setList must run
 * before rows are read by index; until then getItemCount reports zero. A row tap starts
 * PdfViewerActivity with the PDF's url, title and save flag as extras.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.model.TestPdfModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A quiz series' test PDFs (QuizTestPDFFragment): a row a PDF, its title, opening it in the PDF
 * viewer; a null item is the loading row shown while the next page is appended.
 */
public class TestPdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private final Activity activity;
    private List<TestPdfModel> list;

    public TestPdfListAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Starts with an empty list. */
    public void setup() {
        list = new ArrayList<>();
    }

    public List<TestPdfModel> getList() {
        return list;
    }

    public void setList(List<TestPdfModel> list) {
        // Replaces the list without notifying, so the caller must announce the change before the
        // view redraws.
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) == null ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == LOADING ? new ProgressBar(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.test_pdf_list_item, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; no view
        // lookups are cached, since a row is a single view.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestPdfModel model = list.get(position);
        if (model == null) {
            return;
        }
        ((TextView) holder.itemView).setText(model.getTitle());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PdfViewerActivity.class);
            intent.putExtra("url", model.getPdfUrl());
            intent.putExtra("title", model.getTitle());
            intent.putExtra("save_flag", model.getSaveFlag());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
