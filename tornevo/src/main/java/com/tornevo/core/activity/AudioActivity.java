package com.tornevo.core.activity;

/**
 * A screen the home's tiles start. The screen its part (P11) brings in is not in the build yet, so
 * for now it shows its title (TitleScreenActivity).
 */
public class AudioActivity extends TitleScreenActivity {
}
