/*
 * Extension properties that let an activity showing the coupon details layout reach its views by
 * name. Each read calls findViewById again, so nothing is cached and every use pays for the
 * lookup. The non-null assertion throws a NullPointerException when the current content view has
 * no view with that id, for instance before setContentView or on another layout.
 */
package kotlinx.android.synthetic.main.coupon_details

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R

// Generated-view accessors of layout coupon_details (as kotlin-android-extensions made them): one per view the code uses.
val Activity.bottom_shareWhatsapp: LinearLayout get() = findViewById<LinearLayout>(R.id.bottom_shareWhatsapp)!!
/**
 * The declared type must match the view in the layout, since a mismatch fails with a
 * ClassCastException when the property is read.
 */
val Activity.couponUsageLimit: LinearLayout get() = findViewById<LinearLayout>(R.id.couponUsageLimit)!!
val Activity.deleteLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.deleteLayout)!!
val Activity.ivShareIcon: ImageView get() = findViewById<ImageView>(R.id.ivShareIcon)!!
val Activity.iv_makeinactive: ImageView get() = findViewById<ImageView>(R.id.iv_makeinactive)!!
val Activity.ll_assignedcourses: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_assignedcourses)!!
val Activity.ll_makeInactive: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_makeInactive)!!
val Activity.ll_minimumOrderValue: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_minimumOrderValue)!!
val Activity.ll_shareCoupon: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_shareCoupon)!!
val Activity.ll_shareWhatsapp: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_shareWhatsapp)!!
val Activity.makeinactive_button: TextView get() = findViewById<TextView>(R.id.makeinactive_button)!!
val Activity.number_couponUsageLimit: TextView get() = findViewById<TextView>(R.id.number_couponUsageLimit)!!
val Activity.number_minimumOrderValue: TextView get() = findViewById<TextView>(R.id.number_minimumOrderValue)!!
val Activity.number_usagePerStudent: TextView get() = findViewById<TextView>(R.id.number_usagePerStudent)!!
/**
 * The coupon history package also declares an Activity.toolbar for the same id. Which one a caller
 * gets depends on the package it imports.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_share_whatsapp: TextView get() = findViewById<TextView>(R.id.tv_share_whatsapp)!!
val Activity.tv_total_students: TextView get() = findViewById<TextView>(R.id.tv_total_students)!!
val Activity.tv_usageTillDate: TextView get() = findViewById<TextView>(R.id.tv_usageTillDate)!!
val Activity.tv_viewHistory: TextView get() = findViewById<TextView>(R.id.tv_viewHistory)!!
val Activity.usagePerStudent: LinearLayout get() = findViewById<LinearLayout>(R.id.usagePerStudent)!!
