package com.tornevo.core.activity;

/** The bookmarked tests tile. The first commit holds no screen for it: it shows its title. */
public class BookMarkTestActivity extends TitleScreenActivity {
}
