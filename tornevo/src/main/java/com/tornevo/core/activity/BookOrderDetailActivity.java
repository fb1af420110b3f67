package com.tornevo.core.activity;

/**
 * The order of a course's book ("courseModel", "frompaid"). Its fragment, BookOrderDetailFragment,
 * is not in the build yet, so it shows its title (README: screens shown by title).
 */
public class BookOrderDetailActivity extends TitleScreenActivity {
}
