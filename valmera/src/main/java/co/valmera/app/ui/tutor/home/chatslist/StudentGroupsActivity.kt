/*
 * Shows a chats list fragment under a toolbar whose up arrow goes back. The activity also acts as
 * the fragment's interaction listener and always reports the chat tab as not selected.
 */
package co.valmera.app.ui.tutor.home.chatslist

import android.os.Bundle
import android.view.MenuItem
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_student_groups.*

class StudentGroupsActivity : BaseActivity(), ChatsListFragment.FragmentInteractionListener {

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.title_student_groups)
    }

    // This is constant, so the hosted fragment is always told that the chat tab is not selected.
    override fun isChatTabSelected(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_groups)
        setupToolbar()

        // The fragment is added only on first creation; after a configuration change the
        // restored copy is kept in the frame.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.frameLayout, ChatsListFragment.newInstanceWithType(true, 2))
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // The up arrow enabled in setupToolbar arrives as android.R.id.home and goes through
            // the normal back handling, and the event is marked as consumed.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
