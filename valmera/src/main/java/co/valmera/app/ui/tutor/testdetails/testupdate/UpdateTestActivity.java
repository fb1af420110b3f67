/*
 * Edit-test screen that sets its title from the edit_test string and shows, as its whole content,
 * one TextView holding the name of the test passed in the intent.
 */
package co.valmera.app.ui.tutor.testdetails.testupdate;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.valmera.app.R;
import co.valmera.app.data.model.base.TestBaseModel;

/**
 * The test's edit screen. The first commit holds only its extras and its result (5022 with
 * param_test_time), not the screen: it shows the test's name under its title.
 */
public class UpdateTestActivity extends AppCompatActivity {

    public static final String PARAM_BATCH_ID = "PARAM_BATCH_ID";
    public static final String PARAM_TEST_ID = "PARAM_TEST_ID";
    public static final String PARAM_PRACTICE_TEST_URLS = "PARAM_PRACTICE_TEST_URLS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edit_test);
        TextView name = new TextView(this);
        // The test arrives as a Parcelable under "param_test". When it is absent, the text stays
        // empty rather than failing.
        TestBaseModel test = getIntent().getParcelableExtra("param_test");
        if (test != null) name.setText(test.getTestName());
        setContentView(name);
    }
}
