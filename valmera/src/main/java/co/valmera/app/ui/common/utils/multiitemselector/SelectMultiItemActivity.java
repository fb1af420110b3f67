/*
 * Lets the user pick several items from a list passed in the launching intent, and returns the
 * picks as the activity result. onCreate reads the list and seeds selectedItems with items already
 * flagged selected. It then hosts a selection fragment: the fragment's ready callback attaches the
 * selection listener, and its done callback returns the result. The toolbar menu switches between
 * select-all and deselect-all through allSelected. A finish with a result sends back both the
 * chosen items and the full list.
 */
package co.valmera.app.ui.common.utils.multiitemselector;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;

import java.util.ArrayList;

public class SelectMultiItemActivity extends BaseActivity {

    public ArrayList<Selectable> selectedItems;
    public ArrayList<Selectable> items;
    public SelectMultiItemFragment fragment;

    /**
     * Decides which label the single menu option shows; the menu toggle sets it, and any
     * deselection clears it.
     */
    public boolean allSelected;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_item);

        setUnbinder(ButterKnife.bind(this));

        // Without the list there is nothing to show, so the activity shows an error toast and
        // closes without setting a result.
        if (getIntent() == null || getIntent().getParcelableArrayListExtra("param_selectable_list") == null) {
            showToast(getString(R.string.error_in_selection));
            finish();
            return;
        }

        items = getIntent().getParcelableArrayListExtra("param_selectable_list");
        selectedItems = new ArrayList<>();

        // Runs after selectedItems is created and before the fragment exists, so preselected items
        // count toward the done check even if they are never tapped.
        collectSelectedItems();
        setupFragment();
    }


    public final void setupFragment() {
        setupToolbar();
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        fragment = SelectMultiItemFragment.newInstance(items, getString(R.string.done), true);
        // The selection listener is attached only after the fragment reports through this callback
        // that it is ready.
        fragment.setReadyListener(this::setItemSelectionListener);
        fragment.setDoneListener(this::onDoneClicked);
        tr.replace(R.id.frame_layout, fragment, SelectMultiItemFragment.TAG);
        tr.commit();
    }

    private void setItemSelectionListener() {

        fragment.setSelectionListener(new SelectMultiItemAdapter.OnItemSelectionListener() {
            @Override
            public void onItemSelectionChanged(Selectable item, boolean selected) {

            }

            @Override
            public void onItemSelected(Selectable item) {

                // The contains check keeps each item in selectedItems at most once; for example,
                // selecting a preselected item again adds no duplicate.
                if (!selectedItems.contains(item)) {
                    selectedItems.add(item);
                }
            }

            @Override
            public void onItemDeselected(Selectable item) {

                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                }

                // A deselection means not everything is selected, so the flag resets and the menu
                // is rebuilt to show select-all again.
                allSelected = false;
                invalidateOptionsMenu();
            }
        });


    }


    public final void setupToolbar() {

        Toolbar toolbar = findViewById(co.valmera.app.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_cross);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.select);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_single_option, menu);
        MenuItem item = menu.findItem(R.id.option_1);
        // The menu is rebuilt after each invalidateOptionsMenu call, so the title follows
        // allSelected as it stands at that moment.
        if (allSelected) {
            item.setTitle(R.string.deselect_all);
        } else {
            item.setTitle(R.string.select_all);
        }


        return true;
    }

    public final void collectSelectedItems() {

        for (Selectable item : items
        ) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.option_1) {

            // Switches between selecting and deselecting every item in the fragment; the flag is
            // updated here rather than through the listener.
            if (allSelected) {
                fragment.deselectAll();
                allSelected = false;
            } else {
                fragment.selectAll();
                allSelected = true;
            }
            setupToolbar();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    private void onDoneClicked() {
        // Pressing done with nothing selected keeps the activity open and shows a toast instead.
        if (selectedItems != null && selectedItems.size() > 0) {
            finishWithSelection(selectedItems);
        } else {
            showToast(getString(R.string.atleast_one_should_be_selected));
        }

    }

    public final void finishWithSelection(ArrayList<Selectable> selectedItems) {


        Intent data = new Intent();
        // The selected-items extra holds only the chosen items, while PARAM_ITEMS carries the
        // whole list, including its selection flags.
        data.putParcelableArrayListExtra("param_selected_items", selectedItems)
                .putParcelableArrayListExtra("PARAM_ITEMS", items);
        setResult(RESULT_OK, data);
        finish();

    }


}
