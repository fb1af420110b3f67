/*
 * Shows the owner, the co-owners and the co-owner permission switches for the batch passed in. It
 * fills them first from the intent and then from a fetch by batch code, which redraws them. Every
 * network call shows progress, subscribes on the io scheduler, observes on the ui scheduler and is
 * added to one CompositeDisposable that onDestroy disposes. Each switch flip posts its type with
 * the YES or NO value and, once saved, records it in changedSettings, which finishWith returns
 * with every result code. Delete and archive end with the close code, edit info and edit timings
 * with their own codes, and back with RESULT_OK.
 */
package co.valmera.app.ui.tutor.batchdetails.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import butterknife.ButterKnife;
import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.settings.BatchOwner;
import co.valmera.app.data.model.batch.settings.BatchSettingsModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;
import co.valmera.app.utils.AppConstants;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A batch's settings, opened from the batch screen with the batch ("param_batch_details") and its
 * co-owner settings ("param_coowner_settings"): the owner and co-owners (faculty), what co-owners
 * may do (a switch each, saved as it is flipped), and the batch's edit, timings, duplicate, tab
 * order, archive and delete actions. The result tells the batch screen what to do next; every
 * result carries the permissions changed here under "param_coowner_settings".
 */
public class BatchSettingsActivity extends BaseActivity {

    /**
     * Request code for the add-faculty screen; only a RESULT_OK reply to it triggers a reload.
     */
    private static final int REQUEST_ADD_FACULTY = 31;
    /**
     * The receiving screen can tell these results apart only by these exact numbers.
     */
    private static final int RESULT_COOWNER_SETTINGS_UPDATED = 12321;
    private static final int RESULT_CLOSE_BATCH_DETAILS = 12322;
    private static final int RESULT_COOWNER_SETTINGS_UPDATED_EDIT_BATCH = 12326;

    public CircularImageView iv_image_owner;
    public TextView tv_name_owner;
    public TextView tv_number_owner;
    public ImageView iv_chevron_right;
    public TextView tv_co_owners;
    public RecyclerView rv_co_owners;
    public TextView tv_add_co_owner;
    public TextView manage_faculty_permission;
    public TextView tv_faculty_note;
    public TextView faculty_permission;
    public LinearLayout no_faculty;
    public Switch switch_edit_batch;
    public Switch switch_attendance;
    public Switch switch_announcements;
    public Switch switch_test;
    public Switch switch_student_mgmnt;
    public Switch switch_resources;
    public Switch switch_homework_mgmnt;
    public LinearLayout ll_edit_info;
    public LinearLayout ll_edit_timings;
    public LinearLayout ll_duplicate;
    public LinearLayout ll_delete;
    public LinearLayout ll_archive;
    public LinearLayout ll_unarchive;
    public LinearLayout ll_reorder_tabs;
    public LinearLayout ll_resource_mgmnt;
    public RecyclerView rv_batch_permissions;
    public LinearLayout ll_help_videos;

    private BatchList batch;
    private final ArrayList<BatchOwner> coOwners = new ArrayList<>();
    /**
     * Permission changes saved during this visit, at most one entry per type holding the latest
     * value; sent back under param_coowner_settings with every result.
     */
    private final ArrayList<BatchCoownerSettingsModel> changedSettings = new ArrayList<>();
    /**
     * Holds every request so onDestroy can dispose them all at once; a reply arriving after that
     * is not delivered.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_settings);
        batch = getIntent().getParcelableExtra("param_batch_details");
        // Without a batch there is no batch code for any request, so the screen closes before any
        // view is bound.
        if (batch == null) {
            finish();
            return;
        }
        setUnbinder(ButterKnife.bind(this));
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.batch_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rv_co_owners.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the coOwners list, so showSettings fills that list in place and
        // notifies rather than building a new adapter.
        rv_co_owners.setAdapter(new TutorCownersAdapter(this, coOwners, null));
        // Permissions from the intent fill the switches at once, and loadSettings overwrites them
        // when the fetch returns; a null extra leaves the switches as laid out.
        showPermissions(getIntent().getParcelableExtra("param_coowner_settings"));
        loadSettings();
    }

    private void loadSettings() {
        showProgress();
        // Also run again to refresh the lists after faculty are added.
        requests.add(dataManager.fetchBatchSettings(batch.getBatchCode())
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribe(this::showSettings, this::onRequestFailed));
    }

    /** The first owner is the batch's owner; the rest are its co-owners. */
    private void showSettings(BatchSettingsModel response) {
        hideProgress();
        BatchSettingsModel.BatchSettings settings = response.getData();
        // A reply without data leaves the screen as it was; progress is already hidden above.
        if (settings == null) return;
        // A missing owner list counts as empty: the owner rows keep their old text and the
        // no-faculty view shows.
        ArrayList<BatchOwner> owners = settings.getOwner() != null ? settings.getOwner() : new ArrayList<>();
        if (!owners.isEmpty()) {
            tv_name_owner.setText(owners.get(0).getName());
            tv_number_owner.setText(owners.get(0).getMobile());
        }
        coOwners.clear();
        // For example, three owners give two co-owners (items 1 and 2), while a single owner gives
        // none.
        if (owners.size() > 1) coOwners.addAll(owners.subList(1, owners.size()));
        rv_co_owners.getAdapter().notifyDataSetChanged();
        no_faculty.setVisibility(coOwners.isEmpty() ? View.VISIBLE : View.GONE);
        // isArchived is a boxed value compared with YES, and null counts as not archived, which
        // shows Archive and hides Unarchive.
        boolean archived = settings.isArchived() != null && settings.isArchived() == AppConstants.YesNo.YES.getValue();
        ll_archive.setVisibility(archived ? View.GONE : View.VISIBLE);
        ll_unarchive.setVisibility(archived ? View.VISIBLE : View.GONE);
        if (settings.getBatchCoownerSettings() != null) {
            // The server sends one type/value pair per permission, and they are folded into one
            // fresh object; a type absent from the reply keeps whatever a new BatchCoownerSettings
            // holds.
            BatchCoownerSettings permissions = new BatchCoownerSettings();
            for (BatchCoownerSettingsModel model : settings.getBatchCoownerSettings()) apply(permissions, model);
            showPermissions(permissions);
        }
    }

    /**
     * Maps a server type string to its setter and ignores null or unknown types. bindSwitch posts
     * the same strings back when saving, so both places must use the server's spelling.
     */
    private static void apply(BatchCoownerSettings permissions, BatchCoownerSettingsModel model) {
        if (model.getType() == null) return;
        switch (model.getType()) {
            case "BATCH": permissions.setBatchEditPermission(model.getValue()); break;
            case "ATTENDANCE": permissions.setAttendancePermission(model.getValue()); break;
            case "ANNOUNCEMENT": permissions.setAnnouncementPermission(model.getValue()); break;
            case "TEST": permissions.setTestPermission(model.getValue()); break;
            case "STUDENT": permissions.setStudentManagementPermission(model.getValue()); break;
            case "VIDEO": permissions.setResourceManagementPermission(model.getValue()); break;
            case "ASSIGNMENT": permissions.setHomeworkManagementPermission(model.getValue()); break;
        }
    }

    private void showPermissions(BatchCoownerSettings permissions) {
        if (permissions == null) return;
        bindSwitch(switch_edit_batch, "BATCH", permissions.getBatchEditPermission());
        bindSwitch(switch_attendance, "ATTENDANCE", permissions.getAttendancePermission());
        bindSwitch(switch_announcements, "ANNOUNCEMENT", permissions.getAnnouncementPermission());
        bindSwitch(switch_test, "TEST", permissions.getTestPermission());
        bindSwitch(switch_student_mgmnt, "STUDENT", permissions.getStudentManagementPermission());
        bindSwitch(switch_resources, "VIDEO", permissions.getResourceManagementPermission());
        bindSwitch(switch_homework_mgmnt, "ASSIGNMENT", permissions.getHomeworkManagementPermission());
    }

    private void bindSwitch(Switch view, String type, int value) {
        // The listener is removed first so that setting the checked state from data does not fire
        // savePermission and post the value straight back to the server.
        view.setOnCheckedChangeListener(null);
        view.setChecked(value == AppConstants.YesNo.YES.getValue());
        // Added only after the state is set, so from here on only the user's flips save.
        view.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> savePermission(type, checked));
    }

    /** A flipped switch is saved on the server and remembered for the batch screen. */
    private void savePermission(String type, boolean enabled) {
        // Enabled maps to YES and disabled to NO, the same values the switches are checked against
        // when shown.
        int value = enabled ? AppConstants.YesNo.YES.getValue() : AppConstants.YesNo.NO.getValue();
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("value", value);
        // The change is recorded only after the server accepts it; on failure the error is shown
        // and changedSettings stays as it was.
        run(dataManager.updateBatchCoownerSettings(batch.getBatchCode(), body), () -> {
            // Walks backwards so removing an entry does not skip the next one. Any earlier change
            // of the same type is dropped, so flipping TEST on and then off leaves a single TEST
            // entry holding NO.
            for (int i = changedSettings.size() - 1; i >= 0; i--) {
                if (type.equals(changedSettings.get(i).getType())) changedSettings.remove(i);
            }
            changedSettings.add(new BatchCoownerSettingsModel(type, value));
        });
    }

    /**
     * The reply body is ignored: onSuccess runs only when the call succeeds, and errors go to
     * onRequestFailed, which hides progress and shows the message.
     */
    private void run(Observable<?> call, Runnable onSuccess) {
        showProgress();
        requests.add(call.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribe(response -> {
                    hideProgress();
                    onSuccess.run();
                }, this::onRequestFailed));
    }

    private void onRequestFailed(Throwable throwable) {
        hideProgress();
        showError(throwable.getMessage());
    }

    private void finishWith(int resultCode) {
        // changedSettings travels with every result, so the batch screen gets the permission
        // changes however this screen is left.
        setResult(resultCode, new Intent().putParcelableArrayListExtra("param_coowner_settings", changedSettings));
        finish();
    }

    public void addFaculty() {
        // Reuses the contacts picker with PARAM_ADD_FACULTY set, passing the batch code and id
        // along with it.
        Intent intent = new Intent(this, AddStudentFromContactsActivity.class)
                .putExtra("PARAM_BATCH_CODE", batch.getBatchCode())
                .putExtra("PARAM_BATCH_ID", batch.getBatchId())
                .putExtra("PARAM_ADD_FACULTY", true);
        startActivityForResult(intent, REQUEST_ADD_FACULTY);
    }

    public void onEditBatchInfoClicked() {
        // This screen opens no editor itself; it only reports the edit-batch code together with
        // the saved permissions.
        finishWith(RESULT_COOWNER_SETTINGS_UPDATED_EDIT_BATCH);
    }

    public void onEditBatchTimingsClicked() {
        // Timings share RESULT_COOWNER_SETTINGS_UPDATED, so that code alone is what the receiving
        // screen gets for them.
        finishWith(RESULT_COOWNER_SETTINGS_UPDATED);
    }

    /** The create-batch screen copies a batch it is handed. */
    public void onDuplicateBatchClicked() {
        // Started without asking for a result, so this screen stays open underneath.
        startActivity(new Intent(this, co.valmera.app.ui.tutor.createbatch.CreateBatchActivity.class)
                .putExtra("param_batch_details", batch));
    }

    public void onDeleteBatchClicked() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_batch_confirmation)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, (dialog, which) ->
                        run(dataManager.deleteBatch(batch.getBatchCode()), () -> finishWith(RESULT_CLOSE_BATCH_DETAILS)))
                .show();
    }

    public void onArchiveBatchClicked() {
        setArchived(AppConstants.YesNo.YES.getValue());
    }

    public void onUnArchiveBatchClicked() {
        setArchived(AppConstants.YesNo.NO.getValue());
    }

    private void setArchived(int archived) {
        JsonObject body = new JsonObject();
        // Archive and unarchive differ only in isArchived; both end with the close code, so the
        // batch screen closes either way.
        body.addProperty("isArchived", archived);
        run(dataManager.archiveBatch(batch.getBatchCode(), body), () -> finishWith(RESULT_CLOSE_BATCH_DETAILS));
    }

    public void onBatchTabsOderClicked() {
        // Started without a result; nothing from the tab-order screen comes back through this
        // screen's result.
        startActivity(new Intent(this, BatchTabsSettingsActivity.class).putExtra("PARAM_BATCH_CODE", batch.getBatchCode()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, and a cancelled add, leave the lists as they are.
        if (requestCode == REQUEST_ADD_FACULTY && resultCode == RESULT_OK) loadSettings();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so it returns the same RESULT_OK and changed settings
            // as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is never called; finishWith sets the result and ends the screen itself.
        finishWith(RESULT_OK);
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops pending replies from reaching views that are being torn
        // down.
        requests.dispose();
        super.onDestroy();
    }
}
