package com.tornevo.core.activity;

/**
 * The top scorers of a subjective test (started with its "id"). The first commit holds no screen
 * for it: it shows its title.
 */
public class SubjectiveTopScorerActivity extends TitleScreenActivity {
}
