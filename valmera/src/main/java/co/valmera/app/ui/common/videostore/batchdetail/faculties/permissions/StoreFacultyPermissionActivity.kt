/*
 * Shows a faculty's permissions as one scrolling list. onCreate reads a FacultyPermissionModel
 * from the launching intent under "param_faculty_permission" and puts its line1 text in the header
 * view. It then fills a vertical RecyclerView with dividers. The model must be set before
 * setupRecyclerView runs, because that method dereferences it. Each do-list entry becomes a
 * FacultyPermissionTextModel flagged true and each dont-list entry one flagged false, all in one
 * list given to FacultyPermissionAdapter.
 */
package co.valmera.app.ui.common.videostore.batchdetail.faculties.permissions

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.faculty.FacultyPermissionModel
import co.valmera.app.data.model.videostore.overview.faculty.FacultyPermissionTextModel
import co.valmera.app.ui.base.BaseActivity
import facultypermissions.FacultyPermissionAdapter
import kotlinx.android.synthetic.main.activity_store_faculty_permission.*

class StoreFacultyPermissionActivity : BaseActivity() {

    private var permissionModel: FacultyPermissionModel? = null
    // setupRecyclerView only appends here, so do entries take the first indices and dont entries
    // follow; e.g. 2 do and 3 dont items give 5 rows, the first 2 flagged true.
    private var permissionTexts = arrayListOf<FacultyPermissionTextModel>()
    private var adapter: FacultyPermissionAdapter? = null

    private fun setupRecyclerView() {
        // Allowed items first, then the ones that are not allowed
        permissionModel?.doList!!.forEach {
            permissionTexts.add(FacultyPermissionTextModel(it,true))
        }
        permissionModel?.dontList!!.forEach {
            permissionTexts.add(FacultyPermissionTextModel(it,false))
        }

        rv_faculty_permission.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@StoreFacultyPermissionActivity)
            val decoration = DividerItemDecoration(this@StoreFacultyPermissionActivity, DividerItemDecoration.VERTICAL)
            addItemDecoration(decoration)
        }
        adapter = FacultyPermissionAdapter(this, permissionTexts)
        rv_faculty_permission?.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_faculty_permission)
        setupToolbar()
        permissionModel = intent.getParcelableExtra("param_faculty_permission")

        tv_faculty_permission_text.text = permissionModel!!.line1
        setupRecyclerView()
    }

    private fun setupToolbar() {
        toolbar_faculty_permission.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar_faculty_permission)

        supportActionBar?.setTitle(this.getString(R.string.store_faculty_permission))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen, and the event
        // is still passed on to the superclass.
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }

}
