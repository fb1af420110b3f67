/*
 * Lets a user pick one or several items from a list and returns the choice to the calling screen
 * as an activity result. The choice can be a course, subject, faculty member, category or fee
 * structure. onCreate reads the list, option type, ids and any preselection from the launching
 * intent, then either shows a selection fragment or first asks the presenter to load fee
 * structures. New items can be added from the toolbar or the empty-state button: through a
 * fee-structure screen, a faculty bottom sheet that opens further activities, or a text dialog
 * whose input goes to the presenter. Items coming back from those flows are pushed into whichever
 * fragment is active.
 */
package co.valmera.app.ui.tutor.createbatch.selectitem;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.batch.settings.BatchOwner;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemFragment;
import co.valmera.app.ui.common.utils.singleitemselector.SelectSingleItemFragment;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;
import co.valmera.app.utils.AppConstants;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dialogs.AddSubCategoryDialog;
import listeners.DialogListener;

import java.util.ArrayList;

import javax.inject.Inject;

import selection.DrawerAdapter;
import selection.Presenter;

public class SelectActivity extends BaseActivity implements DrawerAdapter, SelectSingleItemFragment.LearnMoreListener {

    /**
     * Only usable after setupInjection has injected and attached it; onDestroy detaches it.
     */
    @Inject
    public Presenter<DrawerAdapter> presenter;
    /**
     * Source list handed to the fragment and echoed back in every result except for the Structure
     * type; stays null until an intent extra or loaded fee structures fill it.
     */
    public ArrayList<Selectable> selectableList;
    public AppConstants.AddOptionType addOptionType;
    /**
     * Only one of selectedItem and selectedItems is read from the intent, chosen by isMultiSelect,
     * and the other stays null.
     */
    public Selectable selectedItem;
    public boolean isMultiSelect;
    /**
     * Read only when the option type is not Faculty; it defaults to -1 if the extra is absent.
     */
    public int addOptionId;
    public SelectSingleItemFragment singleSelectFragment;
    public SelectMultiItemFragment multiSelectFragment;
    public ArrayList<Selectable> selectedItems;
    public int batchId = -1;
    public AddSubCategoryDialog createDialog;
    /**
     * Filled from the same option-id extra, but only for the Faculty type, and passed on to both
     * faculty-adding activities.
     */
    public String batchCode;
    public boolean isFeeStructureSelection = false;
    public boolean showHeader = false;
    public String headerText = null;
    public String topText = "";
    public int courseId=-1;
    /**
     * When null, showSelectionFragment hands the presenter the literal key "courseId" instead.
     */
    public String subjectKey;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used by onAddNewClicked for the fee-structure screen; only
        // RESULT_OK triggers a reload.
        if (requestCode == 7532) {
            if (resultCode == RESULT_OK)
                refreshAfterStructureAdded();
        } else if (requestCode == 435) {
            if (resultCode == RESULT_OK) {
                // The single-item extra is checked first; the list extra is consulted only when it
                // is absent, and each added item hides the empty view.
                if(data.getParcelableExtra("PARAM_ADDED_COWNER_DETAILS") != null)
                {
                    NameId details =    data.getParcelableExtra("PARAM_ADDED_COWNER_DETAILS");
                    if (isMultiSelect)
                        multiSelectFragment.addItem(details);
                    else
                        singleSelectFragment.addItem(details);
                    findViewById(co.valmera.app.R.id.empty_view).setVisibility(View.GONE);
                }else if(data.getParcelableArrayListExtra("PARAM_ADDED_NAME_ID") != null)
                {
                    for (NameId details:data.<NameId>getParcelableArrayListExtra("PARAM_ADDED_NAME_ID")) {
                        if (isMultiSelect)
                            multiSelectFragment.addItem(details);
                        else
                            singleSelectFragment.addItem(details);
                        findViewById(co.valmera.app.R.id.empty_view).setVisibility(View.GONE);
                    }
                }


            }
        }
    }

    @Override
    public void onBackPressed() {
        returnCancelledResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_item);

        // Fails unless the option-type extra exists and, for any type other than Category, the
        // option-id extra exists too; for example, a Subject launch without an id shows the error
        // toast and finishes.
        if (getIntent() == null || !getIntent().hasExtra("param_add_option_type") ||
                (!getIntent().hasExtra("param_add_option_id") &&
                        (AppConstants.AddOptionType) getIntent().getSerializableExtra("param_add_option_type") != AppConstants.AddOptionType.Category)) {
            showErrorAndFinish();
            return;
        }

        selectableList = getIntent().getParcelableArrayListExtra("param_selectable_list");
        addOptionType = (AppConstants.AddOptionType) getIntent().getSerializableExtra("param_add_option_type");
        isFeeStructureSelection = getIntent().getBooleanExtra("PARAM_IS_FEE_STRUCTURE_SELECTION", false);
        showHeader = getIntent().getBooleanExtra("PARAM_TO_SHOW_HEADER", false);
        headerText = getIntent().getStringExtra("PARAM_HEADER_TEXT");
        // The option-id extra holds a batch code string for Faculty and an int id for every other
        // type.
        if(addOptionType == AppConstants.AddOptionType.Faculty)
            batchCode=getIntent().getStringExtra("param_add_option_id");
        else
            addOptionId = getIntent().getIntExtra("param_add_option_id", -1);
        subjectKey = getIntent().getStringExtra("PARAM_ADD_SUBJECT_KEY");
        isMultiSelect = getIntent().getBooleanExtra("PARAM_MULTI_SELECTED", false);
        if (isMultiSelect) {
            selectedItems = getIntent().getParcelableArrayListExtra("param_selected_item");
        } else {
            selectedItem = getIntent().getParcelableExtra("param_selected_item");
        }
        batchId = getIntent().getIntExtra("param_batch_id", -1);
        courseId = getIntent().getIntExtra("PARAM_COURSE_KEY", -1);
        if(getIntent().hasExtra("PARAM_TOP_TEXT"))
        {
            topText = getIntent().getStringExtra("PARAM_TOP_TEXT");
        }
        // Must run before the presenter is used below, because injection and onAttach happen here.
        setupInjection();

        // A Structure launch without a list fetches fee structures, and onFeeStructuresLoaded
        // shows the fragment later; any other type without a list is an error.
        if (addOptionType == AppConstants.AddOptionType.Structure && selectableList == null) {
            presenter.loadFeeStructures(presenter.getFeeStructureParam());
        } else if (selectableList == null) {
            showErrorAndFinish();
        } else {
            showSelectionFragment();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Category gets no add menu, so for it only the empty-state button leads to
        // onAddNewClicked.
        if (addOptionType != AppConstants.AddOptionType.Category)
            inflater.inflate(R.menu.menu_select_with_add, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Guards the case where onCreate finished early, before setupInjection ran.
        if (presenter != null)
            presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the close icon set in setupToolbar) and hardware back both return a cancelled
        // result, never popping the fragment back stack.
        if (item.getItemId() == android.R.id.home) {
            returnCancelledResult();
            return true;
        } else if (item.getItemId() == R.id.option_add_new) {
            onAddNewClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null selection leaves the screen open instead of returning an empty result.
     */
    private void onSingleSelectDone() {
        if (singleSelectFragment.getSelectedItem() != null)
            returnSingleResult(singleSelectFragment.getSelectedItem());
    }

    private void onMultiSelectDone() {
        if (multiSelectFragment.getSelectedItems() != null)
            returnMultiResult(multiSelectFragment.getSelectedItems());
    }

    /**
     * Runs on back-stack changes and reapplies the preselection from the intent to the active
     * fragment.
     */
    private void notifySelectionChanged() {
        if (isMultiSelect) {
            if (selectedItems != null)
                multiSelectFragment.setSelectableItems(selectedItems);
        } else if (selectedItem != null) {
            singleSelectFragment.selectItem(selectedItem);
        }
    }

    private void onEmptyButtonClicked(View v) {
        onAddNewClicked();
    }

    private void onAddManuallyClicked(BottomSheetDialog mDialog, View v) {
        mDialog.dismiss();
        launchFacultyAddFlow(true);
    }

    private void onAddFromContactsClicked(BottomSheetDialog mDialog, View v) {
        mDialog.dismiss();
        launchFacultyAddFlow(false);
    }

    /**
     * Static because it only needs the dialog passed in; it dismisses the sheet without launching
     * anything.
     */
    public static void onCancelSheetClicked(BottomSheetDialog mDialog, View v) {
        mDialog.dismiss();
    }

    /**
     * Manual entry opens the owner-details screen in add mode with no existing owner; otherwise
     * the contacts picker opens.
     */
    public void launchFacultyAddFlow(boolean isAddManually) {
        if (isAddManually) {
            openCownerDetails(null, true);
        } else {
            openContactsPicker();
        }
    }

    /**
     * Structure and Faculty launch their own flows; every other type shows the text dialog built
     * in showCreateDialog, so that dialog must already exist.
     */
    public final void onAddNewClicked() {
        if (addOptionType == AppConstants.AddOptionType.Structure)
            startActivityForResult(new Intent(this, FeeStructureActivity.class), 7532);
        else if (addOptionType == AppConstants.AddOptionType.Faculty) {
            addFaculty();
        } else createDialog.show(getSupportFragmentManager(), AddSubCategoryDialog.TAG);
    }

    /**
     * Clearing first matters because onFeeStructuresLoaded appends to the existing list, so a
     * reload would otherwise duplicate entries.
     */
    public final void refreshAfterStructureAdded() {
        if (selectableList != null)
            selectableList.clear();
        presenter.loadFeeStructures(presenter.getFeeStructureParam());
    }

    /**
     * Builds a two-option sheet each time; each lambda captures this particular dialog so the
     * handlers can dismiss it.
     */
    public void addFaculty() {
        BottomSheetDialog mDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.layout_bottomsheet_2_option_new, null);

        TextView tvHeader = sheetView.findViewById(R.id.tv_option_header);
        TextView tvOption1 = sheetView.findViewById(R.id.tv_option_1);
        TextView tvOption2 = sheetView.findViewById(R.id.tv_option_2);
        TextView tvCancel = sheetView.findViewById(R.id.tv_cancel);

        tvHeader.setText(getString(R.string.add_new_faculty));
        tvOption1.setText(getString(R.string.add_manually));
        tvOption2.setText(getString(R.string.add_from_contacts));

        tvOption1.setVisibility(View.VISIBLE);
        tvOption2.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.VISIBLE);

        tvOption1.setOnClickListener(v -> onAddManuallyClicked(mDialog, v));
        tvOption2.setOnClickListener(v -> onAddFromContactsClicked(mDialog, v));
        tvCancel.setOnClickListener(v -> onCancelSheetClicked(mDialog, v));

        mDialog.setContentView(sheetView);
        mDialog.show();
    }

    /**
     * Every result carries the option type so the caller can tell which picker answered.
     */
    public final void returnSingleResult(Selectable selectable) {

        Intent intent = new Intent();
        intent.putExtra("param_selected_item", selectable);
        intent.putExtra("param_add_option_type", addOptionType);
        // Structure lists are left out of the result, while other types send back the current list
        // along with the selection.
        if(addOptionType != AppConstants.AddOptionType.Structure)
            intent.putParcelableArrayListExtra("param_selectable_list", selectableList);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void returnMultiResult(ArrayList<Selectable> selectedItem) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("param_selected_item", selectedItem);
        intent.putExtra("param_add_option_type", addOptionType);
        intent.putExtra("PARAM_MULTI_SELECTED", isMultiSelect);
        if(addOptionType != AppConstants.AddOptionType.Structure)
            intent.putParcelableArrayListExtra("param_selectable_list", selectableList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The list is returned even on cancel, so the caller still receives it when nothing was
     * picked.
     */
    public final void returnCancelledResult() {
        Intent intent = new Intent();
        intent.putExtra("param_add_option_type", addOptionType);
        if(addOptionType != AppConstants.AddOptionType.Structure)
            intent.putParcelableArrayListExtra("param_selectable_list", selectableList);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public final void showErrorAndFinish() {
        showToastRes(R.string.error_in_selection);
        finish();
    }

    /**
     * ButterKnife binding, component injection and presenter attachment must happen in this order,
     * since the presenter is null until inject runs.
     */
    public final void setupInjection() {
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    /**
     * Called from showSelectionFragment, so the dialog exists only once a list has been shown; its
     * hint text uses the option type's value.
     */
    public final void showCreateDialog() {
        createDialog = AddSubCategoryDialog.newInstance(getString(R.string.create_new),
                getString(R.string.cancel), getString(R.string.add_new), getString(R.string.enter_add_option_type, addOptionType.getValue()), false, null);
        createDialog.setListener(new DialogListener() {
            @Override
            public void onCancel(String text) {
                createDialog.setInputText("");
                createDialog.dismiss();
            }

            @Override
            public void onDone(String text) {
                // Only Course and Subject inputs reach the presenter; for other types the text is
                // discarded and the dialog just resets and closes.
                if (getAddOptionType(SelectActivity.this) == AppConstants.AddOptionType.Course) {
                    presenter.createCourse(text, getAddOptionId(SelectActivity.this));
                } else if (getAddOptionType(SelectActivity.this) == AppConstants.AddOptionType.Subject) {
                    presenter.createSubject(text, getAddOptionId(SelectActivity.this), getBatchId(SelectActivity.this), getCourseId(SelectActivity.this));
                }
                // Clears the input before dismissing so the next opening starts empty, on both the
                // done and cancel paths.
                createDialog.setInputText("");
                createDialog.dismiss();
            }

        });
    }

    /**
     * Any type not matched explicitly, in practice Structure, gets the structure title.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(co.valmera.app.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_cross);
        setSupportActionBar(toolbar);
        if (addOptionType == AppConstants.AddOptionType.Course)
            getSupportActionBar().setTitle(getString(R.string.fragment_batch_info_tv_select_course_text));
        else if (addOptionType == AppConstants.AddOptionType.Subject)
            getSupportActionBar().setTitle(getString(R.string.select_subject));
        else if(addOptionType == AppConstants.AddOptionType.Faculty)
            getSupportActionBar().setTitle(R.string.select_faculty);
        else if(addOptionType == AppConstants.AddOptionType.Category)
            getSupportActionBar().setTitle(R.string.select_category);
        else getSupportActionBar().setTitle(R.string.text_select_structure);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void showSelectionFragment() {
        // Sets the key before the fragment is built so the presenter has it during selection.
        presenter.setSubjectKey((subjectKey==null)?"courseId":subjectKey );
        setupToolbar();
        // An empty list still builds the fragment below; the empty view is shown alongside it so
        // the user can add a first item.
        if (selectableList.size() == 0) {
            showEmptyState();
        } else {
            findViewById(co.valmera.app.R.id.empty_view).setVisibility(View.GONE);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isMultiSelect) {
            // Only one fragment is created per call, so the other fragment field stays null and
            // must not be used when the mode does not match.
            multiSelectFragment = SelectMultiItemFragment.newInstanceWithTopText(selectableList, getString(R.string.done), true, topText);
            multiSelectFragment.setDoneListener(() -> onMultiSelectDone());
            transaction.replace(R.id.frame_layout, multiSelectFragment, SelectMultiItemFragment.TAG)
                    .addToBackStack(SelectMultiItemFragment.TAG);
        }else{
            // Passes the fee-structure flag and optional header from the intent through to the
            // single-item list.
            singleSelectFragment = SelectSingleItemFragment.newInstanceWithHeader(selectableList, false, true, false, isFeeStructureSelection, showHeader, headerText);
            singleSelectFragment.setLearnMoreListener(this);
            singleSelectFragment.setDoneCallback(() -> onSingleSelectDone());
            transaction.replace(R.id.frame_layout, singleSelectFragment, SelectSingleItemFragment.TAG)
                    .addToBackStack(SelectSingleItemFragment.TAG);
        }
        transaction.commit();
        // Reapplies the intent's preselection whenever the back stack changes, for example after
        // this transaction commits.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> notifySelectionChanged());
        showCreateDialog();
    }

    /**
     * Reuses a course-styled empty layout, hiding its image and filling title and subtitle with
     * the option type's name.
     */
    public final void showEmptyState() {
        findViewById(co.valmera.app.R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(co.valmera.app.R.id.courses_empty_imageView).setVisibility(View.GONE);
        findViewById(co.valmera.app.R.id.empty_view).setBackgroundColor(getResources().getColor(R.color.white));
        ((TextView) findViewById(co.valmera.app.R.id.courses_empty_title_text)).setText(getString(R.string.no_add_option_type_added, addOptionType.getValue()));
        ((TextView) findViewById(co.valmera.app.R.id.courses__empty_subtitle_text)).setText(getString(R.string.click_btn_add_option_type, addOptionType.getValue()));
        ((TextView) findViewById(co.valmera.app.R.id.empty_button)).setText(getString(R.string.item_day_new_tv_add_new_text));
        // The empty button shares the toolbar's add path, which is how Category, lacking a menu,
        // can add items.
        findViewById(co.valmera.app.R.id.empty_button).setOnClickListener(v -> onEmptyButtonClicked(v));
    }

    @Override
    public void onLearnMoreClicked() {
        // Forwards the fragment's learn-more tap to the presenter with no argument.
        presenter.handleLearnMore(null);
    }

    @Override
    public void onNameIdSelected(NameId nameId) {
        // Same routing as onActivityResult: the item goes into whichever fragment matches the
        // current mode.
        if (isMultiSelect)
            multiSelectFragment.addItem(nameId);
        else
            singleSelectFragment.addItem(nameId);
        findViewById(co.valmera.app.R.id.empty_view).setVisibility(View.GONE);
    }


    // OPEN SELECT CONTACTS ACTIVITY
    public final void openContactsPicker() {
        // Flags the contacts screen as adding faculty for the batch code, with its result handled
        // under the shared request code.
        Intent in = new Intent(this, AddStudentFromContactsActivity.class);
        in.putExtra("PARAM_BATCH_CODE", batchCode);
        in.putExtra("PARAM_ADD_FACULTY",true);
        startActivityForResult(in, 435);
    }


    //OPEN ADD FACULTY ACTIVITY (CownerDetailsActivity)
    public final void openCownerDetails(BatchOwner cownerDetails, boolean isAdd) {
        Intent in = new Intent(this, CownerDetailsActivity.class);
        // Only the batch code is set on a fresh model before it is sent.
        BatchBaseModel batchBaseModel = new BatchBaseModel();
        batchBaseModel.setBatchCode(batchCode);
        in.putExtra("param_batch_details", batchBaseModel);
        // Add mode sends a different type code and no owner; edit mode also sends the existing
        // owner details.
        if (isAdd)
            in.putExtra("param_cowner_type", 78);
        else {
            in.putExtra("param_cowner_type", 79);
            in.putExtra("param_cowner_details", cownerDetails);
        }
        startActivityForResult(in, 435);
    }


    /**
     * Static accessors read the activity's fields; the dialog listener in showCreateDialog uses
     * the type, id, batch and course ones.
     */
    public static AddSubCategoryDialog getCreateDialog(SelectActivity selectActivity) {
        return selectActivity.createDialog;
    }

    public static AppConstants.AddOptionType getAddOptionType(SelectActivity selectActivity) {
        return selectActivity.addOptionType;
    }

    public static int getAddOptionId(SelectActivity selectActivity) {
        return selectActivity.addOptionId;
    }

    public static int getBatchId(SelectActivity selectActivity) {
        return selectActivity.batchId;
    }

    public static int getCourseId(SelectActivity selectActivity) {
        return selectActivity.courseId;
    }


    /**
     * Callback for the presenter's fee-structure load; it creates the list on first load, appends
     * results to it, then rebuilds the selection screen.
     */
    @Override
    public void onFeeStructuresLoaded(ArrayList<FeeStructure> feeStructures) {
        if (selectableList == null)
            selectableList = new ArrayList<>();
        selectableList.addAll(feeStructures);
        showSelectionFragment();
    }


}
