package com.tornevo.core.activity;

/** A screen the first commit starts but names no fragment for: it shows its title (README: screens not in the first commit). */
public class LivePlayer1Activity extends TitleScreenActivity {
}
