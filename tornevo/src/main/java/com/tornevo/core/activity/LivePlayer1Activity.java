package com.tornevo.core.activity;

/** A screen the first commit starts; until its fragment is in the build it shows its title (README: screens shown by title). */
public class LivePlayer1Activity extends TitleScreenActivity {
}
