/*
 * Gives the test-statistics screen typed access to its score, grade, rank, time and average texts.
 * It also covers the first- and latest-attempt blocks, the pre- and post-evaluation blocks for
 * subjective tests, the sections list and the action buttons. Every property runs findViewById on
 * each read and asserts non-null, so the layout must be the content view, and frequent reads
 * repeat the search. No value is computed or stored here: callers fill each text and set each
 * block's visibility.
 */
package kotlinx.android.synthetic.main.activity_store_test_stats

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_store_test_stats (as kotlin-android-extensions made them): one per view the code uses.
val Activity.bt_oc_attempt: Button get() = findViewById<Button>(R.id.bt_oc_attempt)!!
val Activity.btnViewAnswerSheet: Button get() = findViewById<Button>(R.id.btnViewAnswerSheet)!!
val Activity.btnViewLeaderBoard: Button get() = findViewById<Button>(R.id.btnViewLeaderBoard)!!
/**
 * Fields ending in _latest pair up with an unsuffixed field (btn_view_sol, tv_scored_marks,
 * tv_max_marks and so on). Each pair is two views, and writing one leaves its partner unchanged.
 */
val Activity.btn_view_sol: Button get() = findViewById<Button>(R.id.btn_view_sol)!!
val Activity.btn_view_sol_latest: Button get() = findViewById<Button>(R.id.btn_view_sol_latest)!!
/**
 * cv_sections and rv_sections are separate ids, and callers set the list's adapter.
 */
val Activity.cv_sections: CardView get() = findViewById<CardView>(R.id.cv_sections)!!
val Activity.ivPreEvalIcon: ImageView get() = findViewById<ImageView>(R.id.ivPreEvalIcon)!!
/**
 * This TextView and the ll_-prefixed LinearLayout share the rest of the name but are different ids
 * and types.
 */
val Activity.last_attempt_tv_rank_label_latest: TextView get() = findViewById<TextView>(R.id.last_attempt_tv_rank_label_latest)!!
val Activity.llAttemptsLeft: LinearLayout get() = findViewById<LinearLayout>(R.id.llAttemptsLeft)!!
val Activity.ll_last_attempt_tv_rank_label_latest: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_last_attempt_tv_rank_label_latest)!!
val Activity.ll_oc_firstAttempt: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_oc_firstAttempt)!!
val Activity.ll_oc_latestAttempt: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_oc_latestAttempt)!!
/**
 * The post-eval and pre-eval layouts are independent; callers choose which one shows by setting
 * each one's visibility.
 */
val Activity.ll_subjective_test_post_eval: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_subjective_test_post_eval)!!
val Activity.ll_subjective_test_pre_eval: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_subjective_test_pre_eval)!!
val Activity.ll_your_rank_first: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_your_rank_first)!!
/**
 * rankViewsGroup is a ConstraintLayout Group: setting its visibility applies to the views it
 * references, which the layout lists, not this code.
 */
val Activity.rankViewsGroup: Group get() = findViewById<Group>(R.id.rankViewsGroup)!!
val Activity.rv_sections: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_sections)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
/**
 * The camelCase ids below sit beside snake_case tv_ ids. Each property name must match its id
 * exactly, since R.id fields take the ids' names.
 */
val Activity.tvHighestScoreMaxValue: TextView get() = findViewById<TextView>(R.id.tvHighestScoreMaxValue)!!
val Activity.tvHighestScoreValue: TextView get() = findViewById<TextView>(R.id.tvHighestScoreValue)!!
val Activity.tvPreEvalHeader: TextView get() = findViewById<TextView>(R.id.tvPreEvalHeader)!!
val Activity.tvPreEvalSubHeading: TextView get() = findViewById<TextView>(R.id.tvPreEvalSubHeading)!!
val Activity.tvReattemptsLeft: TextView get() = findViewById<TextView>(R.id.tvReattemptsLeft)!!
val Activity.tvScoreMaxValue: TextView get() = findViewById<TextView>(R.id.tvScoreMaxValue)!!
val Activity.tvScoreValue: TextView get() = findViewById<TextView>(R.id.tvScoreValue)!!
val Activity.tvSubmitTime: TextView get() = findViewById<TextView>(R.id.tvSubmitTime)!!
val Activity.tvYourGradeValue: TextView get() = findViewById<TextView>(R.id.tvYourGradeValue)!!
val Activity.tv_average_marks: TextView get() = findViewById<TextView>(R.id.tv_average_marks)!!
val Activity.tv_average_max_marks: TextView get() = findViewById<TextView>(R.id.tv_average_max_marks)!!
val Activity.tv_avg_time_taken: TextView get() = findViewById<TextView>(R.id.tv_avg_time_taken)!!
val Activity.tv_label_result: TextView get() = findViewById<TextView>(R.id.tv_label_result)!!
val Activity.tv_max_marks: TextView get() = findViewById<TextView>(R.id.tv_max_marks)!!
val Activity.tv_max_marks_latest: TextView get() = findViewById<TextView>(R.id.tv_max_marks_latest)!!
val Activity.tv_obtained_grade: TextView get() = findViewById<TextView>(R.id.tv_obtained_grade)!!
val Activity.tv_obtained_grade_latest: TextView get() = findViewById<TextView>(R.id.tv_obtained_grade_latest)!!
/**
 * The three rank texts, plain, _latest and _projected, are separate views; none is derived from
 * another here.
 */
val Activity.tv_obtained_rank: TextView get() = findViewById<TextView>(R.id.tv_obtained_rank)!!
val Activity.tv_obtained_rank_latest: TextView get() = findViewById<TextView>(R.id.tv_obtained_rank_latest)!!
val Activity.tv_obtained_rank_projected: TextView get() = findViewById<TextView>(R.id.tv_obtained_rank_projected)!!
val Activity.tv_oc_test_name: TextView get() = findViewById<TextView>(R.id.tv_oc_test_name)!!
val Activity.tv_scored_marks: TextView get() = findViewById<TextView>(R.id.tv_scored_marks)!!
val Activity.tv_scored_marks_latest: TextView get() = findViewById<TextView>(R.id.tv_scored_marks_latest)!!
val Activity.tv_time_taken: TextView get() = findViewById<TextView>(R.id.tv_time_taken)!!
val Activity.tv_time_taken_latest: TextView get() = findViewById<TextView>(R.id.tv_time_taken_latest)!!
