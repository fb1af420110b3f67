/*
 * Binds one OMR-result PDF to a button: kind 0 calls openSolution and any other kind calls
 * openQuestionPdf, each with the fragment, the stored TestPdfModel and the clicked view.
 */
package com.tornevo.core.fragment;

import android.view.View;

import com.tornevo.core.model.TestPdfModel;

/** A click on an OMR result's PDF button: 0 the solution, 1 the question paper. */
final class PdfClickListener implements View.OnClickListener {
    private final TestOmrResultOverviewFragment fragment;
    private final TestPdfModel testPdf;
    private final int kind;

    PdfClickListener(TestOmrResultOverviewFragment fragment, TestPdfModel testPdf, int kind) {
        this.fragment = fragment;
        this.testPdf = testPdf;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) TestOmrResultOverviewFragment.openSolution(fragment, testPdf, view);
        else TestOmrResultOverviewFragment.openQuestionPdf(fragment, testPdf, view);
    }
}
