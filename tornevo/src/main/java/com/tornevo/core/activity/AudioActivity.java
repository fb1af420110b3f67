package com.tornevo.core.activity;

/**
 * A screen the home's tiles start. The first commit names no fragment for it, so it shows its title
 * (TitleScreenActivity).
 */
public class AudioActivity extends TitleScreenActivity {
}
