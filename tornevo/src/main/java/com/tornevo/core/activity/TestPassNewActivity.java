package com.tornevo.core.activity;

/** The test pass tile (started with a title). The first commit holds no screen for it: it shows its title. */
public class TestPassNewActivity extends TitleScreenActivity {
}
