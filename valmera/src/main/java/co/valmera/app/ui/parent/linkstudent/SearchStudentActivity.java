/*
 * Lets a parent search for students and link one as a ward after OTP verification. Typing is
 * debounced and sent to the injected presenter, and its results come back through onSearchResults
 * into the adapter. Tapping a result rejects students already linked and otherwise opens a confirm
 * dialog. Confirming launches a verification screen via a deeplink for result 1354, and a
 * successful result hands the OTP token to presenter.linkStudent, which answers through
 * onStudentLinked. selectedStudent carries the choice through this flow and survives recreation,
 * and every exit returns to ParentHomeActivity.
 */
package co.valmera.app.ui.parent.linkstudent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import searchstudent.Presenter;
import searchstudent.SearchStudentView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.utils.AppConstants;

import d9.ViewUtils;

import lg.DeeplinkNavigator;

import dialogs.ConfirmDialogFragment;
import listeners.ConfirmDialogListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import studentselect.StudentSelectListener;

public class SearchStudentActivity extends BaseActivity implements SearchStudentView, StudentSelectListener {

    @BindView(co.valmera.app.R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.sv_search)
    public SearchView sv_search;

    @BindView(co.valmera.app.R.id.tv_search)
    public TextView tv_search;

    @BindView(R.id.rv_search_results)
    public RecyclerView rv_search_results;

    @BindView(R.id.ll_no_results)
    public View ll_no_results;

    @Inject
    public Presenter<SearchStudentView> presenter;

    public SearchStudentAdapter adapter;
    public StudentBaseModel selectedStudent;
    public ConfirmDialogFragment confirmDialog;
    /**
     * Created on the main thread during construction; the timer thread posts its search work
     * through it so presenter and adapter calls run on the UI thread.
     */
    public final Handler searchHandler = new Handler();
    /**
     * Snapshot read once in setupViews; onStudentSelected rejects any selection whose student id
     * is already in it.
     */
    public ArrayList<StudentBaseModel> existingStudents;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_student);
        bindViewsAndInject();
        setupViews();
        // The OTP result may reach a new instance, after the system destroyed this one.
        if (savedInstanceState != null) {
            selectedStudent = savedInstanceState.getParcelable("param_selected_student");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("param_selected_student", selectedStudent);
    }

    @OnClick(co.valmera.app.R.id.ll_search)
    public void onSearchClicked() {
        // A tap on the row expands a collapsed search and hides the placeholder label; when the
        // search is already expanded it does nothing.
        if (sv_search.isIconified()) {
            tv_search.setVisibility(View.GONE);
            sv_search.setIconified(false);
        }
    }

    public final void bindViewsAndInject() {
        // Binding and injection run before attachView and before setupViews, which needs both the
        // views and the presenter.
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.attachView(this);
    }

    public final void setupSearchListeners() {
        sv_search.findViewById(R.id.search_plate)
                .setBackgroundColor(getResources().getColor(R.color.white));

        sv_search.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_search.setVisibility(View.GONE);
            }
        });

        sv_search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                tv_search.setVisibility(View.VISIBLE);
                // Returning false lets the SearchView carry out its own close, collapsing back to
                // the icon.
                return false;
            }
        });

        sv_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            Timer timer = new Timer();

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit is left to the SearchView; searching happens only through the text-change
                // timer.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                // Search only once typing has paused for 500 ms
                timer.cancel();
                // Each keystroke cancels the previous Timer and starts a new one, so typing "a",
                // "ab", "abc" within 500 ms runs only the task for "abc".
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the timer's background thread, so its work is
                        // posted to the main thread.
                        searchHandler.post(() -> {
                            // Queries shorter than 3 characters, or any query while progress is
                            // showing, clear the list instead: "ab" empties the results, while
                            // "abc" calls searchStudents.
                            if (query.length() >= 3 && !isProgressShowing()) {
                                presenter.searchStudents(query);
                            } else {
                                adapter.replaceStudents(new ArrayList<>());
                            }
                        });
                    }
                }, 500);
                return true;
            }
        });
    }

    public final void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_close_cross);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.label_add_students);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void setupViews() {
        setupToolbar();
        adapter = new SearchStudentAdapter(new ArrayList<>(), this, this);
        rv_search_results.setLayoutManager(new LinearLayoutManager(this));
        rv_search_results.setAdapter(adapter);
        setupSearchListeners();
        existingStudents = presenter.getLinkedStudents();

        if (getIntent() != null && getIntent().hasExtra("param_can_go_back")) {
            boolean isPrefilled = getIntent().getBooleanExtra("param_can_go_back", false);
        }
    }

    public final void showConfirmDialog() {
        if (selectedStudent == null) {
            return;
        }

        confirmDialog = ConfirmDialogFragment.newInstance(getString(R.string.cancel), getString(R.string.add), getString(R.string.label_add_x_ad_your_ward, selectedStudent.getName()), getString(R.string.add_student_otp_info));
        confirmDialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onPositiveClick() {
                confirmDialog.dismiss();
                // Picks where the OTP goes: to the mobile number when the organisation saves users
                // by mobile and the student has one, else to the email when present, else to the
                // mobile again. A student with no email and an empty mobile ends in the
                // empty-token toast; with no org settings, nothing is launched.
                if (presenter.getOrgSettings() != null) {
                    if (presenter.getOrgSettings().getSaveUserInfoType() == AppConstants.SaveUserInfoType.MOBILE.getValue() &&
                            ViewUtils.isNotEmpty(selectedStudent.getMobile())) {
                        launchOtpVerification(presenter.getMobileWithCountryCode(selectedStudent.getMobile(), selectedStudent.getCountryExt()), selectedStudent.getCountryExt());
                    } else if (ViewUtils.isNotEmpty(selectedStudent.getEmail())) {
                        launchOtpVerification(selectedStudent.getEmail(), null);
                    } else {
                        launchOtpVerification(presenter.getMobileWithCountryCode(selectedStudent.getMobile(), selectedStudent.getCountryExt()), selectedStudent.getCountryExt());
                    }
                }
            }

            @Override
            public void onNegativeClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
    }

    public final void launchOtpVerification(String token, String countryExt) {
        if (ViewUtils.isNotEmpty(token)) {
            DeeplinkModel deeplinkModel = new DeeplinkModel();
            deeplinkModel.setScreen("UTIL_LOGIN_REGISTRATION");
            deeplinkModel.setParamOne("verification_only");
            deeplinkModel.setParamTwo(token);
            deeplinkModel.setParamThree("search_student_screen");
            // The country extension is added only when non-empty; the email route passes null, so
            // it never sets param four.
            if (ViewUtils.isNotEmpty(countryExt))
                deeplinkModel.setParamFour(countryExt);
            // 1354 is the request code that onActivityResult matches; the user's type goes into
            // building the intent.
            startActivityForResult(DeeplinkNavigator.buildIntent(this, deeplinkModel,
                    presenter.getCurrentUser().getType()), 1354);
        } else {
            showToast(getString(R.string.invalid_student_mobile_number));
        }
    }

    @Override
    public void onStudentSelected(StudentBaseModel model) {
        if (isProgressShowing()) {
            return;
        }

        if (existingStudents != null) {
            for (StudentBaseModel student : existingStudents) {
                // A student already linked to this parent gets a toast and no dialog.
                if (student.getStudentId() == model.getStudentId()) {
                    showToastRes(R.string.label_student_already_added);
                    return;
                }
            }
        }
        // Stored before the dialog so the OTP launch and the later link both use this student.
        selectedStudent = model;
        showConfirmDialog();
    }

    @Override
    public void onSearchResults(ArrayList<StudentBaseModel> students) {
        adapter.replaceStudents(students);
        // Shows the no-results view when the adapter ends up empty and hides it otherwise.
        if (adapter.getItemCount() < 1) {
            ll_no_results.setVisibility(View.VISIBLE);
        } else {
            ll_no_results.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the OTP request links; a cancelled verification leaves the
        // selection in place.
        if (requestCode == 1354 && resultCode == RESULT_OK) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            String otpToken = data.getStringExtra("param_otp_token");
            int isViaSms = data.getIntExtra("param_via_sms", 0);
            int isViaEmail = data.getIntExtra("param_via_email", 0);
            // selectedStudent here may be the one restored from saved state in onCreate.
            presenter.linkStudent(selectedStudent.getStudentId(), otpToken, isViaSms, isViaEmail);
        }
    }

    @Override
    public void onStudentLinked() {
        // Records the new link in the presenter before leaving the screen.
        presenter.addLinkedStudent(selectedStudent);
        showToastRes(R.string.label_child_linked_success);

        Intent intent = new Intent(this, ParentHomeActivity.class);
        // CLEAR_TOP removes the activities above an existing ParentHomeActivity in the task, so
        // this screen is not left behind.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen empties the query without submitting it and collapses the search.
        clearSearch();
    }

    public final void clearSearch() {
        sv_search.setQuery("", false);
        sv_search.clearFocus();
        sv_search.setIconified(true);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the parent home the same way as a completed link, rather than popping the
        // stack.
        Intent intent = new Intent(this, ParentHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's close icon takes the same route home as back.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, ParentHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
