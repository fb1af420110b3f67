package com.tornevo.core.fragment;

/** The companion of BlogWithCategoriesFragment (Kotlin's static holder); it holds nothing the callers use. */
public final class BlogWithCategoriesCompanion {
}
