/*
 * Title-only screen whose openCategoryFragment starts CategoryActivityNew as its own activity
 * instead of swapping in a fragment.
 */
package com.tornevo.core.activity;

import android.content.Intent;

/**
 * A screen the first commit names but does not hold: it shows its title (README: screens not in
 * the first commit). A home inside it opens the category screen through it.
 */
public class DashboardActivity extends TitleScreenActivity {
    public void openCategoryFragment() {
        startActivity(new Intent(this, CategoryActivityNew.class));
    }
}
