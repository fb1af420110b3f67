/*
 * Lets the user pick one Selectable from a list passed in the starting intent, and returns it as
 * the activity result. onCreate reads the list and an optional preselected item, then
 * setupFragment shows the toolbar and a SelectSingleItemFragment in the frame layout. Once the
 * fragment transaction has run, the preselected item is pushed into the fragment. The Done menu
 * item sends the fragment's current selection back with RESULT_OK and echoes any param_extra_data
 * string. Closing, going back or a missing list finishes the screen without setting a result.
 */
package co.valmera.app.ui.common.utils.singleitemselector;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.R;

import java.util.ArrayList;

public class SelectSingleItemActivity extends BaseActivity {
    public SelectSingleItemFragment fragment;
    /**
     * Items passed in under param_selectable_list. This is set only when that extra is present.
     */
    public ArrayList<Selectable> selectableList;
    /**
     * Optional item from param_selected_item. When it is null, nothing is highlighted at start and
     * selectPreselectedItem does nothing.
     */
    public Selectable selectedItem;

    private void selectPreselectedItem() {
        Selectable selectable = this.selectedItem;
        if (selectable == null) {
            return;
        }
        this.fragment.selectItem(selectable);
    }

    /**
     * The result uses the same key, param_selected_item, that onCreate reads for the preselection.
     * finish() right after setResult delivers the result and closes the screen.
     */
    public final void sendSelectedItem(Selectable selectable) {
        Intent intent = new Intent();
        intent.putExtra("param_selected_item", selectable);
        if (getIntent().hasExtra("param_extra_data")) {
            intent.putExtra("param_extra_data", getIntent().getStringExtra("param_extra_data"));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(co.valmera.app.R.drawable.ic_close_cross);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(co.valmera.app.R.string.select);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void setupFragment() {
        setupToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SelectSingleItemFragment newInstance = SelectSingleItemFragment.newInstance(this.selectableList, false, false);
        this.fragment = newInstance;
        // commit() only schedules the transaction, so the listener registered next is already in
        // place when the back-stack entry is added. That entry triggers selectPreselectedItem.
        transaction.replace(co.valmera.app.R.id.frame_layout, newInstance, SelectSingleItemFragment.TAG).addToBackStack(SelectSingleItemFragment.TAG);
        transaction.commit();
        // Applies the preselected item whenever the back stack changes
        getSupportFragmentManager().addOnBackStackChangedListener(() -> selectPreselectedItem());
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default. The default would first pop the
        // fragment's back-stack entry and leave an empty container.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(co.valmera.app.R.layout.activity_select_item);
        setUnbinder(ButterKnife.bind(this));
        // If the list extra is missing, the screen shows an error toast and finishes without a
        // result, so the caller receives RESULT_CANCELED.
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("param_selectable_list") != null) {
            this.selectableList = getIntent().getParcelableArrayListExtra("param_selectable_list");
            this.selectedItem = (Selectable) getIntent().getParcelableExtra("param_selected_item");
            setupFragment();
        } else {
            showToast(getString(co.valmera.app.R.string.error_in_selection));
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(co.valmera.app.R.menu.menu_single_option, menu);
        menu.findItem(co.valmera.app.R.id.option_1).setTitle(co.valmera.app.R.string.done);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The close icon acts as home. Finishing without setResult returns RESULT_CANCELED to the
        // caller.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (menuItem.getItemId() == co.valmera.app.R.id.option_1) {
            // When nothing is selected, the Done item is consumed but the screen stays open.
            if (this.fragment.getSelectedItem() != null) {
                sendSelectedItem(this.fragment.getSelectedItem());
                return true;
            }
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
