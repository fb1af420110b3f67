/*
 * Typed lookups for the coupon help layout, read on an Activity that has set it as content. Each
 * of the four steps has an info block, an up arrow and a down arrow. These are all separate views,
 * fetched by their own id at every read, and an id missing from the layout throws through the !!.
 */
package kotlinx.android.synthetic.main.coupon_help

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R

// Generated-view accessors of layout coupon_help (as kotlin-android-extensions made them): one per view the code uses.
val Activity.ll_stepFourInfo: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_stepFourInfo)!!
val Activity.ll_stepOneInfo: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_stepOneInfo)!!
val Activity.ll_stepThreeInfo: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_stepThreeInfo)!!
val Activity.ll_stepTwoInfo: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_stepTwoInfo)!!
/**
 * Up and down arrows are two ImageViews per step, so showing one and hiding the other takes two
 * lookups and two changes.
 */
val Activity.stepFourArrowDown: ImageView get() = findViewById<ImageView>(R.id.stepFourArrowDown)!!
val Activity.stepFourArrowUp: ImageView get() = findViewById<ImageView>(R.id.stepFourArrowUp)!!
val Activity.stepOneArrowDown: ImageView get() = findViewById<ImageView>(R.id.stepOneArrowDown)!!
val Activity.stepOneArrowUp: ImageView get() = findViewById<ImageView>(R.id.stepOneArrowUp)!!
val Activity.stepThreeArrowDown: ImageView get() = findViewById<ImageView>(R.id.stepThreeArrowDown)!!
val Activity.stepThreeArrowUp: ImageView get() = findViewById<ImageView>(R.id.stepThreeArrowUp)!!
val Activity.stepTwoArrowDown: ImageView get() = findViewById<ImageView>(R.id.stepTwoArrowDown)!!
val Activity.stepTwoArrowUp: ImageView get() = findViewById<ImageView>(R.id.stepTwoArrowUp)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
