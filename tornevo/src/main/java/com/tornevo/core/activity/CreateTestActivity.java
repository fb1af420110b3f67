package com.tornevo.core.activity;

/** The create-test tile (started with a title). The first commit holds no screen for it: it shows its title. */
public class CreateTestActivity extends TitleScreenActivity {
}
