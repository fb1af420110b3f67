package com.tornevo.core.activity;

/** A screen the first commit starts but does not hold: it shows its title (README: screens not in the first commit). */
public class CategoryActivityNew extends TitleScreenActivity {
}
