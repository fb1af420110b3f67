/*
 * Each bind settles a row's state in a fixed order. First it checks whether the test is open.
 * Then, for open tests only, it checks whether the screen keeps an OMR sheet, and finally whether
 * that sheet is completed. The listener answers those questions and receives every action, so the
 * adapter holds no attempt state beyond its purchase fields. Start and Resume both go through
 * checkAttempts(test, false), and a re-take of a submitted test goes through checkAttempts(test,
 * true).
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.TestOmrModel;
import com.tornevo.core.model.TestOmrTestStatus;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A series' PDF (OMR) tests (NewTestPDFFragment): a row a test, its title, questions and minutes,
 * and what the user can do with it: start it, resume the sheet kept on the device, or see the
 * result of a submitted one (and take it again). A test of a series not bought stays locked unless
 * it is free. A null item is the loading row shown while the next page is added.
 */
public class TestPdfRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private final Activity activity;
    private final TestSeriesModel testSeriesModel;
    private final String isPurchased;
    private final TestPdfAdapterListener listener;
    /**
     * Public, and replaced wholesale by setup, so a list reference taken before setup no longer
     * reflects the adapter's rows.
     */
    public List<TestPdfModel> itemList = new ArrayList<>();
    /** The purchase status kept for the series ("1": bought), read after the list is built. */
    public String purchaseStatus;

    public TestPdfRecyclerAdapter(Activity activity, TestSeriesModel testSeriesModel, String isPurchased,
                                  TestPdfAdapterListener listener) {
        this.activity = activity;
        this.testSeriesModel = testSeriesModel;
        this.isPurchased = isPurchased;
        this.listener = listener;
    }

    /** Starts with an empty list. */
    public void setup() {
        itemList = new ArrayList<>();
    }

    /** Whether the test may be taken: the series is bought (or not sold), or the test is free. */
    boolean isOpen(TestPdfModel test) {
        // Any one of the four checks opens the test. Example: isPurchased "0", purchaseStatus
        // null, free flag "0" and series isPaid "0" give false, and the row is locked; the same
        // test with free flag "1" opens. The series check opens on any value other than "0", null
        // included.
        return "1".equals(isPurchased) || "1".equals(purchaseStatus) || "1".equals(test.getFreeFlag())
                || !"0".equals(testSeriesModel.getIsPaid());
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position) == null ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A loading row is a bare ProgressBar built in code, so only ITEM rows carry the view ids
        // looked up in onBindViewHolder.
        View view = viewType == LOADING ? new ProgressBar(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.test_pdf_omr_item, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestPdfModel test = itemList.get(position);
        if (test == null) {
            return;
        }
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.test_pdf_omr_title)).setText(test.getTitle());
        ((TextView) row.findViewById(R.id.test_pdf_omr_info)).setText(
                row.getContext().getString(R.string.test_pdf_omr_info, test.getQuestions(), test.getTime()));
        Button action = row.findViewById(R.id.test_pdf_omr_action);
        Button reattempt = row.findViewById(R.id.test_pdf_omr_reattempt);
        // Hidden first because rows are recycled; only the completed-sheet branch shows the button
        // again.
        reattempt.setVisibility(View.GONE);
        if (!isOpen(test)) {
            action.setText(R.string.test_pdf_omr_locked);
            // A disabled button ignores taps, so a click listener left over from a previous bind
            // of this recycled row is not triggered.
            action.setEnabled(false);
            return;
        }
        action.setEnabled(true);
        // getTestOmr is asked only after isTestOMRPresent reports a sheet; with no sheet, kept
        // stays null and the row offers Start.
        TestOmrModel kept = listener.isTestOMRPresent(test) ? listener.getTestOmr(test) : null;
        if (kept != null && kept.getCompleted()) {
            action.setText(R.string.test_pdf_omr_result);
            action.setOnClickListener(v -> {
                // The status goes to ENDED ahead of showOmrResult, so anything the listener reads
                // about the status during that call is already ENDED.
                listener.setTestStatus(TestOmrTestStatus.ENDED);
                listener.showOmrResult(test);
            });
            reattempt.setVisibility(View.VISIBLE);
            reattempt.setOnClickListener(v -> listener.checkAttempts(test, true));
        } else {
            // An incomplete kept sheet gives Resume and no sheet gives Start; both run the same
            // first-attempt check, and the listener tells them apart.
            action.setText(kept != null ? R.string.test_pdf_omr_resume : R.string.test_pdf_omr_start);
            action.setOnClickListener(v -> listener.checkAttempts(test, false));
        }
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }
}
