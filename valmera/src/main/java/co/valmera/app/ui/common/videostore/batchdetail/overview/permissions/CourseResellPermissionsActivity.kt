/*
 * Shows a list of resell permissions, passed in through the intent, in a RecyclerView backed by
 * ResellPermissionsAdapter, and in edit mode hands the adapter's list back as the activity result.
 * Callers build the intent with createIntent and, for type 1, read PARAM_PERMISSIONS_LIST from the
 * result on RESULT_OK. onCreate reads the extras before calling setupViews, because setupViews
 * depends on permissionType, title and permissionsList. In view-only mode (type 0), tapping an
 * item gives a header highlight, a toast and a short vibration instead of a change.
 */
package co.valmera.app.ui.common.videostore.batchdetail.overview.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import adapters.ResellPermissionsAdapter
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel
import co.valmera.app.ui.base.BaseActivity
import decorations.DividerItemDecoration2
import extensions.highlight

import kotlinx.android.synthetic.main.activity_course_resell_permissions.*

import java.util.ArrayList

/**
 * Registers itself as the adapter's PermissionChangeListener, so item taps arrive in
 * onPermissionItemClick.
 */
class CourseResellPermissionsActivity : BaseActivity(),
    ResellPermissionsAdapter.PermissionChangeListener {

    /**
     * Null when the intent has no list extra, in which case the adapter keeps its empty starting
     * list.
     */
    private var permissionsList: ArrayList<ResellPermissionModel>? = null
    private var adapter: ResellPermissionsAdapter? = null
    // 0: permissions can only be viewed, 1: permissions can be edited and returned
    private var permissionType: Int = 0
    /**
     * Stays null without PARAM_TITLE, so the toolbar falls back to the edit_permissions string.
     */
    private var title: String? = null

    companion object {
        const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        const val PARAM_COURSE_NAME = "PARAM_COURSE_NAME"
        const val PARAM_TITLE = "PARAM_TITLE"
        const val PARAM_TYPE = "PARAM_TYPE"
        const val PARAM_PERMISSIONS_LIST = "PARAM_PERMISSIONS_LIST"

        /**
         * The list travels as a Parcelable ArrayList under PARAM_PERMISSIONS_LIST, and type
         * selects view-only (0) or edit (1) mode.
         */
        fun createIntent(
            context: Context,
            courseId: Int,
            courseName: String,
            title: String,
            courseResellList: ArrayList<ResellPermissionModel>,
            type: Int
        ): Intent {
            return Intent(context, CourseResellPermissionsActivity::class.java)
                .putExtra(PARAM_COURSE_ID, courseId)
                .putExtra(PARAM_COURSE_NAME, courseName)
                .putExtra(PARAM_TITLE, title)
                .putExtra(PARAM_TYPE, type)
                .putExtra(PARAM_PERMISSIONS_LIST, courseResellList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_resell_permissions)

        permissionsList =
            intent.getParcelableArrayListExtra(PARAM_PERMISSIONS_LIST)
        intent.getIntExtra(PARAM_COURSE_ID, 0)
        // Falls back to 0, view-only, when the extra is missing.
        permissionType = intent.getIntExtra(PARAM_TYPE, 0)
        intent.getStringExtra(PARAM_COURSE_NAME)
        if (intent.hasExtra(PARAM_TITLE)) {
            title = intent.getStringExtra(PARAM_TITLE)
        }

        attachPresenter()
        setupViews()
    }

    fun attachPresenter() {
        getComponent().inject(this)
    }

    private fun setupToolbar() {
        toolbar_permission_resell.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setSupportActionBar(this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(if (title.isNullOrEmpty()) getString(R.string.edit_permissions) else title)
    }

    private fun setupViews() {
        setupToolbar()
        // The adapter starts with an empty list and is filled by updateList further down; it also
        // receives this activity as listener and the permissionType.
        adapter = ResellPermissionsAdapter(
            this,
            ArrayList(),
            this,
            permissionType
        )
        rv_course_permissions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_course_permissions.adapter = adapter
        // The !! throws if the divider drawable cannot be loaded.
        val divider = ContextCompat.getDrawable(this, R.drawable.divider)!!
        val itemDecoration = DividerItemDecoration2(divider)
        rv_course_permissions.addItemDecoration(itemDecoration)
        permissionsList?.let { adapter?.updateList(it) }
        // Done is shown only in edit mode.
        btn_done.visibility = if (permissionType == 1) View.VISIBLE else View.GONE
        btn_done.setOnClickListener {
            if (permissionType == 1) {
                // Sends back the adapter's current list, including any edits, under the same key
                // used for input, so the caller reads it with PARAM_PERMISSIONS_LIST.
                val intent = Intent()
                    .putExtra(PARAM_PERMISSIONS_LIST, adapter?.getPermissionsList())
                setResult(Activity.RESULT_OK, intent)
                this@CourseResellPermissionsActivity.finish()
            } else {
                onBackPressed()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow acts like back, leaving without setting RESULT_OK.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPermissionItemClick(permissionModel: ResellPermissionModel) {
        // In view-only mode a tap cannot change the permission, so the header is highlighted, a
        // disclaimer toast appears and the device vibrates for 100 ms.
        if (permissionType == 0) {
            tv_header?.highlight()
            Toast.makeText(this, getString(R.string.owner_change_permission_disclaimer), Toast.LENGTH_SHORT).show()

            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // On API 26 and later VibrationEffect is used, while older versions take the plain
            // vibrate(long) call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            else vibrator.vibrate(100)
        }
    }
}
