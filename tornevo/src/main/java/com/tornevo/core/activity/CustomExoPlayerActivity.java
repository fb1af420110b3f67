package com.tornevo.core.activity;

/**
 * The solution video player the result screens start with a CustomExoPlayerBundle (not in the
 * first commit): it shows its title.
 */
public class CustomExoPlayerActivity extends TitleScreenActivity {
}
