/*
 * Connects a BatchSettingsActivity to its inflated layout. The constructor looks up each view by
 * id and stores it in the activity's fields. It also attaches a debouncing click listener to eight
 * of those views, and each listener calls the matching activity method. Those eight views are kept
 * in this object as well, so unbind can remove their listeners later. The binding must be built
 * after the layout is inflated, and unbind may run once: it nulls the activity's view fields
 * first, then detaches and forgets the eight listener views.
 */
package co.valmera.app.ui.tutor.batchdetails.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of BatchSettingsActivity and wires eight click handlers; unbind reverses both,
 * and may be called once only.
 */
public class BatchSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as proof that it already
     * ran.
     */
    public BatchSettingsActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the target
     * fields are nulled.
     */
    public View addCoOwnerView;

    /**
     * Like addCoOwnerView, each of these holds the exact view instance that received a listener,
     * so unbind clears that same instance.
     */
    public View editInfoView;

    public View editTimingsView;

    public View duplicateView;

    public View deleteView;

    public View archiveView;

    public View unarchiveView;

    public View reorderTabsView;

    /**
     * source is the root that every lookup searches; if one lookup throws, construction stops with
     * the earlier fields already assigned and their listeners already attached.
     */
    public BatchSettingsActivity_ViewBinding(final BatchSettingsActivity target, View source) {
        // Set before any lookup, and later the only state unbind checks to refuse a second call.
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the layout or the view has another
        // type, so layout and fields must stay in step.
        target.iv_image_owner = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image_owner'", CircularImageView.class);
        // These ids come from the co.valmera.pias R class rather than co.valmera.app.R and
        // must exist in the inflated layout.
        target.tv_name_owner = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_name, "field 'tv_name_owner'", TextView.class);
        // The fully qualified co.valmera.app.R is the same class as the imported R, so both
        // spellings resolve to the same ids.
        target.tv_number_owner = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_number, "field 'tv_number_owner'", TextView.class);
        target.iv_chevron_right = Utils.findRequiredViewAsType(source, R.id.iv_chevron_right, "field 'iv_chevron_right'", ImageView.class);
        target.tv_co_owners = Utils.findRequiredViewAsType(source, R.id.tv_co_owners, "field 'tv_co_owners'", TextView.class);
        target.rv_co_owners = Utils.findRequiredViewAsType(source, R.id.rv_co_owners, "field 'rv_co_owners'", RecyclerView.class);
        // Found as a plain View first so the same instance can be stored for unbinding and given a
        // listener, then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_add_co_owner, "field 'tv_add_co_owner' and method 'addFaculty'");
        // castView type-checks the view already found, so the field and the stored listener view
        // are one object.
        target.tv_add_co_owner = Utils.castView(view, R.id.tv_add_co_owner, "field 'tv_add_co_owner'", TextView.class);
        addCoOwnerView = view;
        // ClickListener supplies onClick and forwards to doClick, which calls the activity method
        // named in the description string.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener forwards only the first click of a rapid burst to doClick
            // and drops repeats until it resets, so a double tap does not run the action twice.
            @Override
            public void doClick(View v) {
                // Uses the constructor parameter captured by this anonymous class, not
                // this.target. It still reaches the activity after unbind nulls this.target, up to
                // the point where unbind removes the listener.
                target.addFaculty();
            }
        });
        target.manage_faculty_permission = Utils.findRequiredViewAsType(source, R.id.manage_faculty_permission, "field 'manage_faculty_permission'", TextView.class);
        target.tv_faculty_note = Utils.findRequiredViewAsType(source, R.id.tv_faculty_note, "field 'tv_faculty_note'", TextView.class);
        target.faculty_permission = Utils.findRequiredViewAsType(source, R.id.faculty_permission, "field 'faculty_permission'", TextView.class);
        target.no_faculty = Utils.findRequiredViewAsType(source, R.id.ll_no_faculty, "field 'no_faculty'", LinearLayout.class);
        // The seven switches are bound as fields only; this class attaches no listener to them.
        target.switch_edit_batch = Utils.findRequiredViewAsType(source, R.id.switch_edit_batch, "field 'switch_edit_batch'", Switch.class);
        target.switch_attendance = Utils.findRequiredViewAsType(source, R.id.switch_attendance, "field 'switch_attendance'", Switch.class);
        target.switch_announcements = Utils.findRequiredViewAsType(source, R.id.switch_announcements, "field 'switch_announcements'", Switch.class);
        target.switch_test = Utils.findRequiredViewAsType(source, R.id.switch_test, "field 'switch_test'", Switch.class);
        target.switch_student_mgmnt = Utils.findRequiredViewAsType(source, R.id.switch_student_mgmnt, "field 'switch_student_mgmnt'", Switch.class);
        target.switch_resources = Utils.findRequiredViewAsType(source, R.id.switch_resources, "field 'switch_resources'", Switch.class);
        target.switch_homework_mgmnt = Utils.findRequiredViewAsType(source, R.id.switch_homework_mgmnt, "field 'switch_homework_mgmnt'", Switch.class);
        // Same pattern as the co-owner button: the view is found once, cast into the field, stored
        // for unbind, and given a listener that calls the handler named in the description string.
        view = Utils.findRequiredView(source, R.id.ll_edit_info, "field 'll_edit_info' and method 'onEditBatchInfoClicked'");
        target.ll_edit_info = Utils.castView(view, R.id.ll_edit_info, "field 'll_edit_info'", LinearLayout.class);
        editInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditBatchInfoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_timings, "field 'll_edit_timings' and method 'onEditBatchTimingsClicked'");
        target.ll_edit_timings = Utils.castView(view, R.id.ll_edit_timings, "field 'll_edit_timings'", LinearLayout.class);
        editTimingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditBatchTimingsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_duplicate, "field 'll_duplicate' and method 'onDuplicateBatchClicked'");
        target.ll_duplicate = Utils.castView(view, R.id.ll_duplicate, "field 'll_duplicate'", LinearLayout.class);
        duplicateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDuplicateBatchClicked();
            }
        });
        // From here on the pattern repeats for delete, archive, unarchive and reorder, each
        // calling a different activity method.
        view = Utils.findRequiredView(source, co.valmera.app.R.id.ll_delete, "field 'll_delete' and method 'onDeleteBatchClicked'");
        target.ll_delete = Utils.castView(view, co.valmera.app.R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteBatchClicked();
            }
        });
        // The layout id ll_archive_batch binds to the field ll_archive; the description string
        // names the field, not the id.
        view = Utils.findRequiredView(source, R.id.ll_archive_batch, "field 'll_archive' and method 'onArchiveBatchClicked'");
        target.ll_archive = Utils.castView(view, R.id.ll_archive_batch, "field 'll_archive'", LinearLayout.class);
        archiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onArchiveBatchClicked();
            }
        });
        // As with archive, the id ll_unarchive_batch fills the field ll_unarchive, and the
        // description strings name the field, not the id.
        view = Utils.findRequiredView(source, R.id.ll_unarchive_batch, "field 'll_unarchive' and method 'onUnArchiveBatchClicked'");
        target.ll_unarchive = Utils.castView(view, R.id.ll_unarchive_batch, "field 'll_unarchive'", LinearLayout.class);
        unarchiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnArchiveBatchClicked();
            }
        });
        // The handler name onBatchTabsOderClicked must match the activity method exactly as
        // spelled.
        view = Utils.findRequiredView(source, co.valmera.app.R.id.ll_reorder_tabs, "field 'll_reorder_tabs' and method 'onBatchTabsOderClicked'");
        target.ll_reorder_tabs = Utils.castView(view, co.valmera.app.R.id.ll_reorder_tabs, "field 'll_reorder_tabs'", LinearLayout.class);
        reorderTabsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBatchTabsOderClicked();
            }
        });
        // These last three are plain fields with no listener, so unbind only nulls them.
        target.ll_resource_mgmnt = Utils.findRequiredViewAsType(source, R.id.ll_resource_mgmnt, "field 'll_resource_mgmnt'", LinearLayout.class);
        target.rv_batch_permissions = Utils.findRequiredViewAsType(source, R.id.rv_batch_permissions, "field 'rv_batch_permissions'", RecyclerView.class);
        target.ll_help_videos = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_help_videos, "field 'll_help_videos'", LinearLayout.class);
    }

    /**
     * Must be called once, after the binding is built; the eight stored views are non-null only
     * until then, and unbind dereferences all of them.
     */
    @Override
    public void unbind() {
        // A local copy keeps the activity reachable for clearing fields after this.target is set
        // to null.
        BatchSettingsActivity target = this.target;
        // A second unbind fails loudly instead of silently touching cleared state.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so a repeated call hits the check above.
        this.target = null;

        // After this block every bound field on the activity reads null, so activity code that
        // touches views after unbind fails instead of updating detached views.
        target.iv_image_owner = null;
        target.tv_name_owner = null;
        target.tv_number_owner = null;
        target.iv_chevron_right = null;
        target.tv_co_owners = null;
        target.rv_co_owners = null;
        target.tv_add_co_owner = null;
        target.manage_faculty_permission = null;
        target.tv_faculty_note = null;
        target.faculty_permission = null;
        target.no_faculty = null;
        target.switch_edit_batch = null;
        target.switch_attendance = null;
        target.switch_announcements = null;
        target.switch_test = null;
        target.switch_student_mgmnt = null;
        target.switch_resources = null;
        target.switch_homework_mgmnt = null;
        target.ll_edit_info = null;
        target.ll_edit_timings = null;
        target.ll_duplicate = null;
        target.ll_delete = null;
        target.ll_archive = null;
        target.ll_unarchive = null;
        target.ll_reorder_tabs = null;
        target.ll_resource_mgmnt = null;
        target.rv_batch_permissions = null;
        target.ll_help_videos = null;

        // Listeners hold the target through the anonymous classes, so they are removed to drop
        // that reference.
        addCoOwnerView.setOnClickListener(null);
        // Passing null replaces the debouncing listener, which drops the anonymous class and the
        // activity it captured.
        addCoOwnerView = null;
        editInfoView.setOnClickListener(null);
        editInfoView = null;
        editTimingsView.setOnClickListener(null);
        editTimingsView = null;
        duplicateView.setOnClickListener(null);
        duplicateView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        archiveView.setOnClickListener(null);
        archiveView = null;
        unarchiveView.setOnClickListener(null);
        unarchiveView = null;
        reorderTabsView.setOnClickListener(null);
        // From here the binding holds no view or activity references, and a further unbind throws
        // at the target check.
        reorderTabsView = null;
    }
}
