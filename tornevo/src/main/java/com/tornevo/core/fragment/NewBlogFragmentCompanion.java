package com.tornevo.core.fragment;

/** The companion of NewBlogFragment (Kotlin's static holder); it holds nothing the callers use. */
public final class NewBlogFragmentCompanion {
}
