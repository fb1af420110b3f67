package com.tornevo.core.activity;

/**
 * A teacher's page. The first commit holds only the fragments that run inside it (they cast their
 * host to it) and nothing that starts it, so it shows its title (TitleScreenActivity).
 */
public class TeacherDetailsActivity extends TitleScreenActivity {
}
