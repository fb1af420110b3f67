package com.tornevo.core.fragment;

/** ProfileWithImageFragment's companion (Kotlin's static holder); the first commit calls nothing on it. */
public final class ProfileFragmentCompanion {
}
