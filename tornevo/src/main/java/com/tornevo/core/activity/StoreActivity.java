package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.core.fragment.StoreFragment;

/** The store: its products, or those of the extras' category and sub-category when given. */
public class StoreActivity extends CustomAppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        if (bundle == null) {
            StoreFragment fragment = new StoreFragment();
            // Without extras the store gets no arguments and shows all products.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        }
    }
}
