/*
 * Callbacks TestPdfRecyclerAdapter uses to read a test's kept OMR sheet and to start, resume,
 * re-take or review the test.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.TestOmrModel;
import com.tornevo.core.model.TestOmrTestStatus;
import com.tornevo.core.model.TestPdfModel;

/** What a row of the PDF (OMR) tests list asks its screen: the kept sheet, the attempts check, the test or its result. */
public interface TestPdfAdapterListener {
    /** Whether an OMR sheet of the test is kept on the device (begun, or submitted). */
    boolean isTestOMRPresent(TestPdfModel test);

    /** The kept OMR sheet of the test, or null. */
    TestOmrModel getTestOmr(TestPdfModel test);

    /** The attempts check answered: showMaxAttemptDialog when the user has none left. */
    void reattemptStatus(TestPdfModel test, boolean isReattempt, boolean showMaxAttemptDialog);

    /** Checks the user's attempts left of the test (isReattempt: to take it again). */
    void checkAttempts(TestPdfModel test, boolean isReattempt);

    /**
     * Shows a submitted test's result; the rows call it right after setTestStatus(ENDED).
     */
    void showOmrResult(TestPdfModel test);

    /**
     * TestPdfRecyclerAdapter's rows do not call this; they reach a test through checkAttempts
     * instead.
     */
    void startOmrTest(TestPdfModel test);

    void setTestStatus(TestOmrTestStatus status);
}
