/*
 * Drives the batch create and edit form: name, batch code and creation date always, plus category,
 * course and subjects when an existing batch is being updated. initialise copies the fragment
 * arguments into the injected presenter, and populateFromBatch then fills the views from the
 * presenter's batch. The presenter holds all shared selection state, meaning the category, course
 * and subject choices and their cached lists. Each selection row opens SelectActivity under one
 * request code, and onActivityResult writes the result back, clearing selections that depend on a
 * changed parent. Batch code edits are debounced for 500 ms and checked locally, and
 * isBatchCodeValid gates onSubmitClicked. onSubmitClicked builds a BatchBaseModel, may ask for
 * confirmation, and hands the model to the host activity's BatchSubmitListener.
 */
package co.valmera.app.ui.tutor.createbatch.batchinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.StringUtils;

import dialogs.ConfirmDialog;
import g9.DatePickerFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import helpers.DateUtils2;
import lg.Logger;

import analytics.AnalyticsTracker;

import base.BaseFragment;

import sd.BatchInfoPresenter;
import sd.BatchInfoView;

import vx.ListUtils;

import h9.DatePickerListener;

import d9.ViewUtils;

/**
 * Implements BatchInfoView so the presenter can call back into the form. The fragment itself is
 * the TextWatcher on the batch name field, and it is registered only for new batches, in
 * setupBatchCodeWatcher.
 */
public class BatchInfoFragment extends BaseFragment implements BatchInfoView, AdapterView.OnItemSelectedListener, TextWatcher {

    public static final String TAG = BatchInfoFragment.class.getSimpleName();
    @BindView(R.id.ll_categories)
    public LinearLayout ll_categories;
    @BindView(R.id.tv_select_category)
    public TextView tv_select_category;
    @BindView(R.id.et_batch_name)
    public EditText et_batch_name;
    @BindView(R.id.et_batch_code)
    public EditText et_batch_code;
    @BindView(R.id.ll_course)
    public LinearLayout ll_course;
    @BindView(R.id.tv_select_course)
    public TextView tv_select_course;
    @BindView(R.id.ll_subjects)
    public LinearLayout ll_subjects;
    @BindView(R.id.tv_select_subject)
    public TextView tv_select_subject;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.iv_tick)
    public ImageView iv_tick;
    @BindView(R.id.rl_progress_bar_batch_code)
    public RelativeLayout rl_progress_bar_batch_code;
    @BindView(R.id.b_done)
    public Button b_done;
    /**
     * Injected in bindViews, so it is null before onCreateView. The fragment reads and writes
     * selections through it instead of keeping its own copies.
     */
    @Inject
    public BatchInfoPresenter<BatchInfoView> presenter;
    /**
     * Assigned from the host activity in onAttach and set back to null in onDestroy. Every
     * submission path calls submitBatch on it.
     */
    public BatchSubmitListener listener;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment. Timer callbacks post through it so that view work does not run on the Timer's
     * own thread.
     */
    public final Handler handler = new Handler();
    /**
     * Starts false, so onSubmitClicked refuses to submit until showBatchCodeStatus marks the code
     * valid at least once.
     */
    public boolean isBatchCodeValid;
    /**
     * Overwritten from the arguments in initialise. When true, populateFromBatch resets the
     * creation date to the current time instead of parsing the batch's date.
     */
    public boolean isDuplicate = false;

    @BindView(R.id.tv_batch_create_date)
    public TextView tv_batch_create_date;
    /**
     * Replaced in populateFromBatch by the presenter's starting creation time. onSubmitClicked
     * then treats it as the original date when comparing against the picker's choice.
     */
    public Date selectedDate = Calendar.getInstance().getTime();

    /**
     * Lets onItemSelected skip its first callback.
     */
    public boolean isSpinnerInitialized = false;

    /**
     * Becomes true the first time the code field gains focus on a new batch, and it is never reset
     * here.
     */
    public boolean isBatchCodeFocused = false;

    /**
     * Empty until onCreateView loads them from string resources. The course and category hints
     * double as "nothing picked" markers through text and name comparisons.
     */
    public String selectCourseHint = "", selectSubjectHint = "", selectCategoryHint = "";

    /**
     * isDuplicate is boxed, and putBoolean unboxes it, so null throws.
     */
    public static BatchInfoFragment newInstance(BatchBaseModel batch, boolean isUpdate, Boolean isDuplicate) {
        // These keys are read back in initialise. A missing update flag reads as false there, and
        // so does a missing duplicate flag.
        Bundle args = new Bundle();
        args.putParcelable("param_batch", batch);
        args.putBoolean("param_is_update", isUpdate);
        args.putBoolean("param_is_duplicate", isDuplicate);
        BatchInfoFragment fragment = new BatchInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * After onCreateView this returns the placeholder category with id 0 rather than null, so a
     * null check here alone does not tell whether a real category was picked.
     */
    public final NameId getSelectedCategory(){
        return presenter.getCategory();
    }

    @Override
    public void resetSelections() {
        // Only subject and course are cleared; the category stays as it is.
        clearSubjectSelection();
        clearCourseSelection();
    }

    @Override
    public void selectDefaultCategory() {
        // Restores the placeholder by hint name and id 0. Because setSelectedCategory compares
        // names, going from a real category back to the placeholder clears course and subjects and
        // calls fetchCourses with the placeholder.
        setSelectedCategory(new NameId(selectCategoryHint, 0));
    }

    /**
     * Fills the text fields only when the batch has non-empty values. Category, course and
     * subjects are restored only when updating, and the creation date is set last.
     */
    public final void populateFromBatch() {

        if (presenter.getBatch() != null) {
            BatchBaseModel batch = presenter.getBatch();
            if (batch.getName() != null && !TextUtils.isEmpty(batch.getName())) {
                et_batch_name.setText(batch.getName());
            }
            if (batch.getBatchCode() != null && !TextUtils.isEmpty(batch.getBatchCode())) {
                et_batch_code.setText(batch.getBatchCode());
            }
            if (presenter.isUpdate()) {
                // A category needs both a name and a non-zero id; id 0 is the placeholder value
                // used elsewhere in this class.
                if (batch.getCategoryName() != null && batch.getCategoryId() != 0) {
                    setSelectedCategory(new NameId(batch.getCategoryName(), batch.getCategoryId()));
                }
                if (batch.getCourseName() != null && batch.getCourseId() != 0) {
                    // The course is stored straight in the presenter, so unlike a course picked in
                    // SelectActivity this triggers no subject fetch.
                    presenter.setCourse(new NameId(batch.getCourseName(), batch.getCourseId()));
                    tv_select_course.setText(presenter.getCourse().getName());
                } else {
                    // A missing course keeps the row in the grey hint colour.
                    tv_select_course.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                }
                if (batch.getSubjects() != null && batch.getSubjects().size() > 0) {
                    presenter.setSelectedSubjects(batch.getSubjects());
                    // The selected subjects are joined as one list element, so its toString output
                    // appears and the square brackets are stripped.
                    tv_select_subject.setText(ListUtils.join(Collections.singletonList(batch.getSubjects()), ", ").replace("[", "").replace("]", ""));
                } else {
                    tv_select_subject.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                }
            }

            // A duplicated batch starts from the current time rather than the source batch's
            // creation date. Nothing is set when the date string is empty, and the presenter's
            // existing calendar is used as it is.
            if (!TextUtils.isEmpty(batch.getCreatedDate())) {
                if (isDuplicate) {
                    Calendar calendar = Calendar.getInstance();
                    presenter.setCreationCalendar(calendar);
                } else {
                    // This is the same pattern onSubmitClicked formats with, so an unchanged
                    // creation date goes out in the form it came in.
                    Calendar calendar = DateUtils2.INSTANCE.parseCalendar(batch.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    presenter.setCreationCalendar(calendar);
                }

            }
        }
        // This runs even when there is no batch. It records the starting creation date that
        // onSubmitClicked compares against.
        selectedDate = presenter.getCreationCalendar().getTime();
        updateCreateDateText();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Subjects are not touched here; callers that change the course also call
     * clearSubjectSelection.
     */
    public final void clearCourseSelection() {
        presenter.setCourse(null);
        tv_select_course.setText(selectCourseHint);
        tv_select_course.setTextColor(getContext().getResources().getColor(R.color.color_666666));
    }

    @Override
    public void openCourseSelection() {
        openSelectActivity(presenter.getCourses(), AppConstants.AddOptionType.Course);
    }

    @Override
    public void openCategorySelection() {
        openSelectActivity(presenter.getCategories(), AppConstants.AddOptionType.Category);
    }

    public final void bindViews(View view) {
        // Injection happens after binding and before onAttach, so the presenter can call back into
        // views that already exist.
        setUnbinder(ButterKnife.bind(this, view));
        getActivityComponent().inject(this);
        presenter.onAttach(this);
    }

    /**
     * All three selection types share request code 1234, and onActivityResult tells them apart by
     * the param_add_option_type extra that comes back. Any other type starts nothing.
     */
    public final void openSelectActivity(ArrayList<NameId> selectables, AppConstants.AddOptionType addOptionType) {
        Intent intent = new Intent(getActivity(), SelectActivity.class);
        intent.putParcelableArrayListExtra("param_selectable_list", selectables);
        if (addOptionType == AppConstants.AddOptionType.Category) {
            // Passes the current category so SelectActivity can mark it.
            intent.putExtra("param_selected_item", presenter.getCategory());
            intent.putExtra("param_add_option_type", addOptionType);
            startActivityForResult(intent, 1234);
        } else if (addOptionType == AppConstants.AddOptionType.Course) {
            // Without a selected category, no selected item, type or parent id is passed, so
            // SelectActivity receives only the list.
            if (getSelectedCategory() != null) {
                intent.putExtra("param_selected_item", presenter.getCourse());
                intent.putExtra("param_add_option_type", addOptionType);
                intent.putExtra("param_add_option_id", getSelectedCategory().getId());
            }
            startActivityForResult(intent, 1234);
        } else if (addOptionType == AppConstants.AddOptionType.Subject) {
            // Subjects are multi-select, so the whole selected list is passed, along with an info
            // line for the top of the screen.
            intent.putExtra("param_selected_item", presenter.getSelectedSubjects());
            intent.putExtra("PARAM_MULTI_SELECTED", true);
            intent.putExtra("param_add_option_type", addOptionType);
            // Passes -1 as the parent id when no course is chosen, for example in subject-only
            // mode.
            intent.putExtra("param_add_option_id", presenter.getCourse() != null ? presenter.getCourse().getId() : -1);
            // The batch id is read from the presenter's batch.
            intent.putExtra("param_batch_id", (presenter.getBatch()).getBatchId());
            intent.putExtra("PARAM_TOP_TEXT", getResources().getString(R.string.label_multi_subject_info));
            startActivityForResult(intent, 1234);
        }
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The presenter may be null if the fragment is destroyed before injection in bindViews.
        if (presenter != null) {
            presenter.onDetach();
        }
        listener = null;
        super.onDestroy();
    }

    @OnClick
    public void onEnterBatchCodeClicked() {
        // The keyboard is shown before focus moves to the field.
        showKeyboard();
        et_batch_code.requestFocus();
    }

    @OnClick
    public void onEnterBatchNameClicked() {
        showKeyboard();
        et_batch_name.requestFocus();
    }

    @OnClick
    public void onSelectCourseClicked() {
        // The category still holding the hint text means the user has not picked one. onCreateView
        // seeds the category with that hint and id 0.
        if (selectCategoryHint.equals(presenter.getCategory().getName())) {
            showToast(getString(R.string.please_select_category));
        } else {
            et_batch_code.clearFocus();
            et_batch_name.clearFocus();

            // A non-null list is reused. A null list, whether never fetched or cleared, makes the
            // presenter fetch it, passing true.
            if (presenter.getCourses() != null) {
                openSelectActivity(presenter.getCourses(), AppConstants.AddOptionType.Course);
            } else {
                presenter.fetchCourses(getSelectedCategory(), true);
            }
        }
    }

    @OnClick
    public void onSelectSubjectClicked() {
        // Subjects are blocked while the course row still shows its hint text, unless the
        // presenter is in subject-only mode, where the course row may be hidden.
        if (tv_select_course.getText().equals(selectCourseHint) && !this.presenter.isSubjectOnly()) {
            if (getSelectedCategory() == null ) {
                showToast(getString(R.string.please_select_category_and_course));
            }
            else {
                if (this.presenter.getCourse() == null) {
                    showToast(getString(R.string.please_select_course));
                } else showToast(getString(R.string.please_select_course));
            }
        } else {
            et_batch_code.clearFocus();
            et_batch_name.clearFocus();

            // Same caching as courses: a null list triggers a fetch for the current course.
            if (this.presenter.getSubjects() != null) {
                openSelectActivity(this.presenter.getSubjects(), AppConstants.AddOptionType.Subject);
            } else {
                presenter.fetchSubjects(this.presenter.getCourse(), true);
            }
        }
    }

    @Override
    public void openSubjectSelection() {
        openSelectActivity(presenter.getSubjects(), AppConstants.AddOptionType.Subject);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored.
        if (requestCode == 1234) {
            // The type is read before the result code is checked, so cancelled results can still
            // return the lists SelectActivity may have added to. This assumes data is non-null.
            AppConstants.AddOptionType type = (AppConstants.AddOptionType) data.getSerializableExtra("param_add_option_type");
            if (resultCode == Activity.RESULT_OK) {
                if (type == AppConstants.AddOptionType.Category) {
                    setSelectedCategory((NameId) data.getParcelableExtra("param_selected_item"));
                }else if (type == AppConstants.AddOptionType.Course) {
                    // Replaces the presenter's course list with the one returned.
                    presenter.setCourses(data.getParcelableArrayListExtra("param_selectable_list"));
                    // Changing to a different course clears the chosen subjects before the new
                    // course is stored, because they belong to the old one.
                    if (presenter.getCourse() != null && !presenter.getCourse().equals(data.getParcelableExtra("param_selected_item"))) {
                        clearSubjectSelection();
                    }
                    presenter.setCourse(data.getParcelableExtra("param_selected_item"));
                    tv_select_course.setText(presenter.getCourse().getName());
                    tv_select_course.setTextColor(getContext().getResources().getColor(R.color.color_DE000000));
                    // Choosing a course prefetches its subjects with false, so a later subject
                    // click finds the list cached.
                    presenter.fetchSubjects(presenter.getCourse(), false);
                } else if (type == AppConstants.AddOptionType.Subject) {
                    presenter.setSubjects(data.getParcelableArrayListExtra("param_selectable_list"));
                    // The returned selection replaces the previous one entirely, rather than
                    // merging with it.
                    presenter.setSelectedSubjects(data.getParcelableArrayListExtra("param_selected_item"));
                    tv_select_subject.setText(ListUtils.join(Collections.singletonList(presenter.getSelectedSubjects()), ", ").replace("[", "").replace("]", ""));
                    tv_select_subject.setTextColor(getContext().getResources().getColor(R.color.color_DE000000));
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // On cancel the current selection is kept and only the course or subject list is
                // refreshed; category results are not read on cancel.
                if (type == AppConstants.AddOptionType.Course){
                    presenter.setCourses(data.getParcelableArrayListExtra("param_selectable_list"));
                }  else if (type == AppConstants.AddOptionType.Subject){
                    presenter.setSubjects(data.getParcelableArrayListExtra("param_selectable_list"));
                }
            }
        }
    }

    @OnClick
    public void onSubmitClicked() {
        // A name of only spaces trims to empty and is rejected here.
        if (TextUtils.isEmpty(String.valueOf(et_batch_name.getText()).trim())) {
            showToast(getString(R.string.enter_batch_name));
        } else if (et_batch_name.length() < 5) {
            showToast(getString(R.string.batch_name_min_5));
        } else if (rl_progress_bar_batch_code.getVisibility() == View.VISIBLE) {  //Prevent batch submission when checking batchCode API is being processed.
            showToast(getString(R.string.checking_batch_code));
        } else if (isBatchCodeValid) {

            // The date text is filled by updateCreateDateText, which populateFromBatch calls, so
            // it is normally present.
            if (!TextUtils.isEmpty(tv_batch_create_date.getText())) {
                BatchBaseModel batch = new BatchBaseModel();
                batch.setName(String.valueOf(et_batch_name.getText()).trim());
                // The code is sent lower-cased, matching the case-insensitive comparison against
                // the stored code.
                batch.setBatchCode(String.valueOf(et_batch_code.getText()).toLowerCase());
                batch.setCreatedDate(StringUtils.formatTimestamp(presenter.getCreationCalendar().getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));

                // A new batch goes out with only name, code and creation date.
                if (presenter.isUpdate()) {
                    // In subject-only mode, subjects are attached only if some are chosen; with
                    // none, the batch is submitted without them and no toast is shown.
                    if (presenter.isSubjectOnly() && presenter.getSelectedSubjects() != null) {
                        batch.setSubjects(presenter.getSelectedSubjects());
                    } else {
                        // Outside subject-only mode, category, course and subjects are all
                        // required. The first missing one is reported and the method returns
                        // without submitting.
                        if (getSelectedCategory() == null || presenter.getCourse() == null || presenter.getSelectedSubjects() == null) {
                            if (getSelectedCategory() == null) {
                                showToast(getString(R.string.please_select_category));
                            } else {
                                if (presenter.getCourse() == null) {
                                    showToast(getString(R.string.please_select_course_subject));
                                } else showToast(getString(R.string.please_select_subject));
                            }
                            return;
                        } else {
                            batch.setSubjects(presenter.getSelectedSubjects());
                            batch.setCategoryName(getSelectedCategory().getName());
                            batch.setCategoryId(getSelectedCategory().getId());
                            batch.setCourseName(presenter.getCourse().getName());
                            batch.setCourseId(presenter.getCourse().getId());
                        }
                    }
                }

                try {
                    // Analytics failures are logged and never stop the submission below.
                    if (presenter.isUpdate() && presenter.isAnalyticsEnabled()) {
                        HashMap<String, Object> eventParams = new HashMap<>();
                        eventParams.put("batch_id" , batch.getBatchId());
                        eventParams.put("batch_name" , batch.getName());
                        eventParams.put("tutor_id" , presenter.getDataManager().getUserId());
                        AnalyticsTracker.INSTANCE.logEvent("batch_details_edit_saved", eventParams, requireContext());
                    }
                } catch (Exception e) {
                    Logger.w(e);
                }

                if (presenter.isUpdate()) {
                    // The field selectedDate holds the creation date as it was when the form was
                    // filled. The local selectedDate holds the date now chosen in the picker.
                    Date originalDate = selectedDate, currentDate = Calendar.getInstance().getTime();
                    Date selectedDate = presenter.getCreationCalendar().getTime();

                    // Moving an existing past creation date later asks for confirmation first,
                    // because the dialog warns that attendance will be lost. Other changes submit
                    // directly.
                    if (originalDate.before(currentDate)) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils2.DATE_FORMAT, Locale.getDefault());
                        if (selectedDate.after(originalDate)) {
                            // The negative button does nothing, which leaves the form open
                            // unchanged.
                            ConfirmDialog confirmDialog = new ConfirmDialog(requireContext(), 4, R.drawable.ic_delete_dialog, getString(R.string.alert), getString(R.string.you_will_lose_all_attendance),
                                    getString(R.string.confirm_caps), new ConfirmDialog.OnButtonClickListener() {
                                @Override
                                public void onPositiveClick(int from) {
                                    listener.submitBatch(batch);
                                }

                                @Override
                                public void onNegativeClick(int from) {

                                }
                            }, true, getString(R.string.cancel), true);
                            confirmDialog.show();
                        } else {
                            listener.submitBatch(batch);
                        }
                    } else {
                        // An original creation date that is not before the current time submits
                        // with no dialog.
                        listener.submitBatch(batch);
                    }
                } else {
                    listener.submitBatch(batch);
                }
            } else showToast(getString(R.string.select_batch_start_date));

        } else {
            showToast(getString(R.string.batch_code_not_avaialbe));
        }
    }

    @OnClick
    public void onSelectBatchCreationClicked() {
        // Hides the keyboard so it does not cover the picker.
        hideKeyboard();
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Long currentTimeStamp = Calendar.getInstance().getTimeInMillis();
        // Example: with a creation date three days ago, the picker's max is three days ago; with a
        // creation date later than now, the max is now.
        if (presenter.isUpdate()) {
            Long mCurrentStartTimeStamp = presenter.getCreationCalendar().getTimeInMillis();
            Long mCurrentTimeStamp = Calendar.getInstance().getTimeInMillis();
            // When updating, the picker cannot go past the batch's current creation date or today,
            // whichever is earlier. The batch start can only be moved back here.
            datePickerFragment.setMaxDate(mCurrentStartTimeStamp <= currentTimeStamp ? mCurrentStartTimeStamp : currentTimeStamp);
        } else {
            datePickerFragment.setMaxDate(currentTimeStamp);
        }

        // Calendar.MONTH is zero-based and is passed to the picker as it is. onDateSet writes the
        // month back without conversion, so both sides use the same convention.
        datePickerFragment.setDate(presenter.getCreationCalendar().get(Calendar.YEAR), presenter.getCreationCalendar().get(Calendar.MONTH), presenter.getCreationCalendar().get(Calendar.DATE));
        datePickerFragment.setListener(new DatePickerListener() {
            @Override
            public void onDateSet(int year, int month, int day) {
                // The picker changes the presenter's calendar in place, so the time of day kept in
                // it is not reset.
                presenter.getCreationCalendar().set(Calendar.YEAR, year);
                presenter.getCreationCalendar().set(Calendar.MONTH, month);
                presenter.getCreationCalendar().set(Calendar.DATE, day);
                updateCreateDateText();
            }
        });

        datePickerFragment.show(getChildFragmentManager(), DatePickerFragment.TAG);

    }

    public final void updateCreateDateText() {
        // Only for display; onSubmitClicked reads the date from the presenter's calendar, not from
        // this text.
        tv_batch_create_date.setText(StringUtils.formatDate(presenter.getCreationCalendar().getTime(), DateUtils2.DATE_FORMAT));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taking the listener here means it exists before any view callback can submit.
        if (context instanceof BatchSubmitListener) {
            listener = (BatchSubmitListener) context;
        } else {
            // The host activity must implement BatchSubmitListener, since submissions go to it.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_batch_info, container, false);
        // Must run before the presenter is used below, since injection happens inside bindViews.
        bindViews(view);
        // The hints are loaded after binding, so selectCategoryHint is filled before the
        // placeholder category below is created with the same string.
        selectCategoryHint = getString(R.string.fragment_batch_info_tv_select_category_text);
        selectCourseHint = getString(R.string.fragment_batch_info_tv_select_course_text);
        selectSubjectHint = getString(R.string.fragment_batch_info_tv_select_subject_text);

        // The category starts as a placeholder whose name equals selectCategoryHint. That equality
        // is how an unpicked category is detected later.
        presenter.setCategory(new NameId(getString(R.string.fragment_batch_info_tv_select_category_text), 0));
        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The first callback is ignored; only later selections reset the dependent fields.
        if (!isSpinnerInitialized) {
            isSpinnerInitialized = true;
        } else {
             et_batch_code.clearFocus();
             et_batch_name.clearFocus();

            hideKeyboard();
            // Position 0 is treated as the unpicked entry. A real choice fetches courses for the
            // presenter's category, not for position i, while position 0 drops the course list so
            // the next course click fetches afresh.
            if (i != 0) {
                presenter.fetchCourses(getSelectedCategory(),false);
                ((CheckedTextView) adapterView.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.color_DE000000));
            } else {
                presenter.setCourses(null);
                ((CheckedTextView) adapterView.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.color_666666));
              }
            // Either way the course and subject chosen under the old category are cleared.
            clearSubjectSelection();
            clearCourseSelection();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void initialise(View root) {
        // The arguments must be read before populateFromBatch, which relies on the batch, the
        // update flag and isDuplicate.
        isDuplicate = getArguments().getBoolean("param_is_duplicate", false);
        presenter.setBatch(getArguments().getParcelable("param_batch"));
        presenter.setUpdate(getArguments().getBoolean("param_is_update"));
        // The watchers are attached before populateFromBatch sets any text. For a new batch,
        // setting the name regenerates the code, and the batch's own code then overwrites it. When
        // updating, the stored code fires the code watcher and, 500 ms later, is marked valid
        // without a server check.
        setupBatchCodeWatcher();

        populateFromBatch();

        // Category, course and subject rows appear only when updating. Category and course are
        // also hidden in subject-only mode.
        if (!presenter.isUpdate()) {
            ll_categories.setVisibility(View.GONE);
            ll_course.setVisibility(View.GONE);
            ll_subjects.setVisibility(View.GONE);
        }
        ll_categories.setVisibility(ViewUtils.toVisibility(!presenter.isSubjectOnly() && presenter.isUpdate()));
        ll_course.setVisibility(ViewUtils.toVisibility(!presenter.isSubjectOnly() && presenter.isUpdate()));

    }

    public final void setupBatchCodeWatcher() {
        // For a new batch, typing a name generates the batch code, through this fragment's
        // afterTextChanged. When updating, an existing code is never overwritten from the name.
        if (!presenter.isUpdate()) {
            // The name watcher is this fragment's afterTextChanged, which writes a generated code.
            et_batch_name.addTextChangedListener(this);
            et_batch_code.setOnFocusChangeListener(this::onBatchCodeFocusChanged);
        }

        // The code watcher is attached in both modes, so edits to the code are always checked.
        et_batch_code.addTextChangedListener(new TextWatcher() {

            // Each edit cancels this Timer and creates a new one, because a cancelled
            // java.util.Timer cannot schedule further tasks.
            private Timer timer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validate the code only once typing has paused for 500 ms.
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {

                    private void checkBatchCode(Editable editable) {
                        // Only spaces are removed; other characters are left for the alphanumeric
                        // check.
                        String batchCode = String.valueOf(editable).replace(" ", "");
                        // Spaces are stripped by writing the text back, which fires this watcher
                        // again. The cleaned text is then checked on that second pass, not here.
                        if (!String.valueOf(editable).equals(batchCode)) {
                            et_batch_code.setText(batchCode);
                            et_batch_code.setSelection(et_batch_code.getText().length());
                        } else if (!StringUtils.isAlphaNumeric(batchCode)) {
                            showToast(getString(R.string.batch_code_only_alpha_numeric));
                            showBatchCodeStatus(false, true);
                        } else if (presenter.getBatch() != null && presenter.getBatch().getBatchCode() != null && (presenter.getBatch().getBatchCode().toLowerCase()).equals(batchCode.toLowerCase()) && presenter.isUpdate()) {
                            showBatchCodeStatus(false, false);
                        } else if (batchCode.length() > 3) {
                            presenter.checkBatchCodeAvailability(batchCode);
                        } else showBatchCodeStatus(false, true);
                    }


                    @Override
                    public void run() {
                        // run executes on the Timer thread, so the check is posted to the handler
                        // before it touches any view.
                        handler.post(() -> checkBatchCode(editable));
                    }
                }, 500);
            }
        });
    }

    @Override
    public void showBatchCodeStatus(boolean shouldShowProgressBar, boolean shouldMarkError) {
        // The progress row is visible only while a check is pending, and onSubmitClicked reads
        // that visibility to block submission.
        if (shouldShowProgressBar) {
            rl_progress_bar_batch_code.setVisibility(View.VISIBLE);
        } else rl_progress_bar_batch_code.setVisibility(View.GONE);

        // isBatchCodeValid is the only gate in onSubmitClicked for the code. Every status update
        // must go through here to keep it in sync.
        if (shouldMarkError) {
            isBatchCodeValid = false;
            et_batch_code.setTextColor(ContextCompat.getColor(getActivity(), R.color.red3));
            // The red cross drawable is passed as the error icon shown in the field.
            Drawable icon = getResources().getDrawable(R.drawable.ic_close_cross_red);
            iv_tick.setVisibility(View.GONE);
            et_batch_code.setError(getString(R.string.batch_code_not_avaialble), icon);
        } else {
            // A valid status shows the green tick and colours the code text green.
            isBatchCodeValid = true;
            et_batch_code.setTextColor(ContextCompat.getColor(getActivity(), R.color.ForestGreen ));
            iv_tick.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only names count as empty: a toast is shown and the code is cleared, and
        // clearing it fires the code watcher again.
        if (!TextUtils.isEmpty(editable.toString().trim())) {
            // Writing the code triggers the batch-code watcher, so each name edit leads to a
            // debounced availability check.
            et_batch_code.setText(StringUtils.toBatchCode(editable.toString()));
        } else {
            showToast(getString(R.string.batch_name_cannot_empty));
            et_batch_code.setText("");
        }

    }

    private void onBatchCodeFocusChanged(View view, boolean hasFocus) {
        // Only the first focus gain changes the flag; later focus changes leave it as it is.
        if (hasFocus && !isBatchCodeFocused) {
            isBatchCodeFocused = true;
        }
    }

    public final void setSelectedCategory(NameId category) {
        // The row shows the chosen category in the dark text colour at once, even when nothing
        // else changes.
        tv_select_category.setText(category.getName());
        tv_select_category.setTextColor(getContext().getResources().getColor(R.color.color_DE000000));

        et_batch_code.clearFocus();
        et_batch_name.clearFocus();
        hideKeyboard();

        // Courses are fetched again and dependents cleared only when the category name actually
        // changes. Picking the same category again keeps the chosen course and subjects.
        if(presenter.getCategory() != null && !presenter.getCategory().getName().equals(category.getName())){
            presenter.fetchCourses(category, false);
            clearSubjectSelection();
            clearCourseSelection();
        }

        presenter.setCategory(category);
    }

    public final void clearSubjectSelection(){
        // Both the subject list and the selection are nulled, so the next subject click fetches a
        // fresh list for the current course.
        presenter.setSubjects(null);
        presenter.setSelectedSubjects(null);
        tv_select_subject.setText(selectSubjectHint);
        tv_select_subject.setTextColor(getContext().getResources().getColor(R.color.color_666666));
    }

    @OnClick
    public void onSelectCategoryClicked(){

        et_batch_code.clearFocus();
        et_batch_name.clearFocus();
        // Categories are cached the same way; a null list makes the presenter fetch them.
        if(presenter.getCategories() != null){
            openSelectActivity(presenter.getCategories(), AppConstants.AddOptionType.Category);
        }else{
            presenter.fetchCategories();
        }
    }

    /**
     * The host activity must implement this interface; onAttach throws otherwise. Every successful
     * submit passes the built model to submitBatch.
     */
    public interface BatchSubmitListener {
        void submitBatch(BatchBaseModel batch);
    }
}
