/*
 * Gives the settings screen typed access to its notification switches, contact, rate and share
 * rows, policy and version texts, loader and toolbar. Each property calls findViewById on every
 * read and asserts non-null. A listener or state set on one read lands on the same widget instance
 * that a later read returns, while the search itself repeats each time.
 */
package kotlinx.android.synthetic.main.activity_settings

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R

// Generated-view accessors of layout activity_settings (as kotlin-android-extensions made them): one per view the code uses.
val Activity.bt_sign_up: Button get() = findViewById<Button>(R.id.bt_sign_up)!!
/**
 * Typed as plain View, so the divider can be any widget; only View members such as visibility are
 * usable without a cast.
 */
val Activity.divider_contact_us: View get() = findViewById<View>(R.id.divider_contact_us)!!
val Activity.iv_contact_us: ImageView get() = findViewById<ImageView>(R.id.iv_contact_us)!!
val Activity.ll_contact_us: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_contact_us)!!
val Activity.ll_rate_us: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_rate_us)!!
val Activity.ll_share: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_share)!!
/**
 * rlLoader is a RelativeLayout; any views inside it are reached through the returned layout.
 */
val Activity.rlLoader: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlLoader)!!
val Activity.rl_notification_settings: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_notification_settings)!!
/**
 * Six SwitchCompat accessors follow. Reading one returns the widget, and its position is read with
 * isChecked.
 */
val Activity.sw_group_study: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sw_group_study)!!
val Activity.sw_notification_email: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sw_notification_email)!!
val Activity.sw_notification_sms: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sw_notification_sms)!!
val Activity.sw_notification_sound: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sw_notification_sound)!!
val Activity.sw_notification_vibrate: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sw_notification_vibrate)!!
val Activity.sw_pip: SwitchCompat get() = findViewById<SwitchCompat>(R.id.sw_pip)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_app_version: TextView get() = findViewById<TextView>(R.id.tv_app_version)!!
val Activity.tv_contact_us: TextView get() = findViewById<TextView>(R.id.tv_contact_us)!!
val Activity.tv_custom_grading: TextView get() = findViewById<TextView>(R.id.tv_custom_grading)!!
val Activity.tv_privacy_policy: TextView get() = findViewById<TextView>(R.id.tv_privacy_policy)!!
/**
 * tv_sign_out is a TextView, not a Button, so it reacts to taps only once a click listener is set
 * on it.
 */
val Activity.tv_sign_out: TextView get() = findViewById<TextView>(R.id.tv_sign_out)!!
val Activity.tv_terms_conditions: TextView get() = findViewById<TextView>(R.id.tv_terms_conditions)!!
