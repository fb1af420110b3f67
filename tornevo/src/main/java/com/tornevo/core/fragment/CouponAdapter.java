package com.tornevo.core.fragment;

/**
 * OnBoardingFragment's companion object (Kotlin's {@code Companion}, under the name the first
 * commit gives it). Nothing calls a member of it.
 */
public final class CouponAdapter {
}
