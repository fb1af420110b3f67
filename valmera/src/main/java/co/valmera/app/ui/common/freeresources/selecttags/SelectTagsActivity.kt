/*
 * Shows the passed tags as a multiple-choice list whose checks start from each tag's selection.
 * Every tap is mirrored into the tag objects. Apply writes all checks back and returns the same
 * list. Leaving by Up sets no result, so the caller sees a cancelled one.
 */
package co.valmera.app.ui.common.freeresources.selecttags

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.ListView
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.ui.base.BaseActivity

/**
 * Picks tags from the list it is given ("param_selectable_list", each NameId with its selection),
 * and hands the same list back with the user's choices as "PARAM_ITEMS".
 */
class SelectTagsActivity : BaseActivity() {
    private var tags: ArrayList<NameId> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_tags)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.select_tags)
        // A missing extra gives an empty list, so the screen still opens, just with no rows.
        tags = intent.getParcelableArrayListExtra("param_selectable_list") ?: ArrayList()

        val list = findViewById<ListView>(R.id.lv_tags)!!
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        // The adapter holds only the names. Row positions match tags by index, and the check and
        // click code rely on that.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, tags.map { it.name })
        tags.forEachIndexed { i, tag -> list.setItemChecked(i, tag.isSelected) }
        list.setOnItemClickListener { _, _, position, _ -> tags[position].setIsSelected(list.isItemChecked(position)) }

        findViewById<android.view.View>(R.id.b_apply_tags)!!.setOnClickListener {
            // Every row's check is written back here. The returned list then matches what the
            // screen shows at the moment of apply.
            tags.forEachIndexed { i, tag -> tag.setIsSelected(list.isItemChecked(i)) }
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra("PARAM_ITEMS", tags))
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
