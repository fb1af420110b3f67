/*
 * Turns each animation frame into an update of one view or state object, with the constructor-time
 * kind picking both what target is cast to and which animated values are read. Most branches read
 * named properties from the animator, write them into a values object reached through the target,
 * and hand that same object to a listener cast from the target's d field. Other branches set a
 * scroll, alpha or progress value on a widget, or simply invalidate it so it redraws. Any kind
 * outside 0 to 21 falls to the circular progress bar branch.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

import params.ColorAnimationParams
import params.CoordinateAnimationParams
import params.CoordinateRangeAnimationParams

import progress.LayoutParamsUpdater

import colorlistener.ColorAnimationListener

import values.ColorAnimationValues
import values.CoordinateAnimationValues
import values.CoordinateRangeAnimationValues

import states.ColorRippleState
import states.ProgressColorState
import states.RippleColorState
import states.ScaleColorState

import listener.AnimationListener

import com.devlomi.record_view.RecordLockView
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.PieRadarChartBase
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.skydoves.progressview.ProgressView
import com.takusemba.spotlight.SpotlightView

import io.github.kamaravichow.shelftabs.QBadgeView
import io.github.kamaravichow.shelftabs.d_2

/**
 * Animator update listener shared by several views; [kind] selects how [target] is updated on each frame.
 */
class AnimatorUpdateHandler(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Every branch except 6, 15, 16, 19 and 20 dereferences animation with !!, so a null animation
     * throws there; a target of the wrong type for its kind fails with a ClassCastException on the
     * first frame.
     */
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        when (kind) {
            0 -> {
                val state = target as ViewAnimationState
                // Named values exist only if the animator was built with property holders of these
                // names; for a missing name getAnimatedValue returns null and the Int cast throws,
                // so the animator and the kind must agree.
                val colorFrom = animation!!.getAnimatedValue("ANIMATION_COLOR") as Int
                val colorTo = animation.getAnimatedValue("ANIMATION_COLOR_REVERSE") as Int
                val params = state.h as ColorAnimationParams
                with(params) {
                    this.a = colorFrom
                    this.b = colorTo
                }
                (state.d as AnimationListener?)?.a(params)
            }
            // Unlike kind 0, the values object is state.i itself, mutated in place, so the
            // listener receives the same instance every frame and any reference it keeps sees
            // later frames' numbers.
            1 -> {
                val state = target as RippleAnimationState
                val colorFrom = animation!!.getAnimatedValue("ANIMATION_COLOR") as Int
                val colorTo = animation.getAnimatedValue("ANIMATION_COLOR_REVERSE") as Int
                val radius = animation.getAnimatedValue("ANIMATION_RADIUS") as Int
                val radiusReverse = animation.getAnimatedValue("ANIMATION_RADIUS_REVERSE") as Int
                val stroke = animation.getAnimatedValue("ANIMATION_STROKE") as Int
                val strokeReverse = animation.getAnimatedValue("ANIMATION_STROKE_REVERSE") as Int
                with(state.i) {
                    this.a = colorFrom
                    this.b = colorTo
                    this.c = radius
                    this.d = radiusReverse
                    this.e = stroke
                    this.f = strokeReverse
                }
                (state.d as AnimationListener?)?.a(state.i)

            }
            // Same pattern as kind 1 with scale instead of radius and stroke, written into
            // state.k; four values per frame.
            2 -> {
                val state = target as ScaleAnimationState
                val colorFrom = animation!!.getAnimatedValue("ANIMATION_COLOR") as Int
                val colorTo = animation.getAnimatedValue("ANIMATION_COLOR_REVERSE") as Int
                val scale = animation.getAnimatedValue("ANIMATION_SCALE") as Int
                val scaleReverse = animation.getAnimatedValue("ANIMATION_SCALE_REVERSE") as Int
                with(state.k) {
                    this.a = colorFrom
                    this.b = colorTo
                    this.c = scale
                    this.d = scaleReverse
                }
                (state.d as AnimationListener?)?.a(state.k)
            }
            // Kinds 3 and 4 differ only in how many coordinate values they copy: one into a
            // CoordinateAnimationParams, two into a CoordinateRangeAnimationParams, both taken
            // from state.h.
            3 -> {

                val state = target as ViewAnimationState
                val coordinate = animation!!.getAnimatedValue("ANIMATION_COORDINATE") as Int
                val params = state.h as CoordinateAnimationParams
                params.a = coordinate
                (state.d as AnimationListener?)?.a(params)
            }
            4 -> {
                val state = target as ViewAnimationState
                val coordinateFrom = animation!!.getAnimatedValue("ANIMATION_COORDINATE") as Int
                val coordinateTo = animation.getAnimatedValue("ANIMATION_COORDINATE_REVERSE") as Int
                val params = state.h as CoordinateRangeAnimationParams
                with(params) {
                    this.a = coordinateFrom
                    this.b = coordinateTo
                }
                (state.d as AnimationListener?)?.a(params)
            }
            // Reads the animator's single unnamed value, so this kind needs an animator built from
            // plain ints, not named holders; only field c of state.j changes.
            5 -> {
                val state = target as ProgressAnimationState
                val coordinate = animation!!.getAnimatedValue() as Int
                with(state.j) {
                    c = coordinate
                }
                (state.d as AnimationListener?)?.a(state.j)
            }
            // No values are read; the frame just forces the view to redraw from whatever state it
            // already holds.
            6 -> {

                val view = target as View


                view.invalidate()

            }
            // The animated value must be a Float here, unlike the Int kinds; a float animator such
            // as one built with ofFloat is required.
            7 -> {
                val progress = animation!!.getAnimatedValue() as Float
                val progressView = target as ProgressView

                progressView.setLabelViewPosition(progressView.getPreviousMergedLabelPosition(progress))
                val highlightView = progressView.highlightView
                val updater = LayoutParamsUpdater(this, progress)
                // Only touch the highlight view once it already has layout params
                if (highlightView.layoutParams != null) {
                    // Assigning the same layout params back is what makes the view apply them and
                    // request a new layout; editing them alone would not be picked up.
                    val layoutParams: ViewGroup.LayoutParams = highlightView.layoutParams
                    updater.invoke(layoutParams)
                    highlightView.layoutParams = layoutParams
                }
            }
            // Kinds 8 to 13 repeat kinds 0 to 5 for the ColorRippleState family of states and call
            // a ColorAnimationListener instead; a null d skips the callback because of the
            // nullable cast.
            8 -> {
                val state = target as ColorRippleState
                val colorFrom = animation!!.getAnimatedValue("ANIMATION_COLOR") as Int
                val colorTo = animation.getAnimatedValue("ANIMATION_COLOR_REVERSE") as Int

                val values = state.h as ColorAnimationValues
                with(values) {
                    a=colorFrom
                    b = colorTo
                }
                (state.d as ColorAnimationListener?)?.a(values)
            }
            9 -> {
                val state = target as RippleColorState
                val colorFrom = animation!!.getAnimatedValue("ANIMATION_COLOR") as Int
                val colorTo = animation.getAnimatedValue("ANIMATION_COLOR_REVERSE") as Int
                val radius = animation.getAnimatedValue("ANIMATION_RADIUS") as Int
                val radiusReverse = animation.getAnimatedValue("ANIMATION_RADIUS_REVERSE") as Int
                val stroke = animation.getAnimatedValue("ANIMATION_STROKE") as Int
                val strokeReverse = animation.getAnimatedValue("ANIMATION_STROKE_REVERSE") as Int

                with(state.i) {
                    a = colorFrom
                    b = colorTo
                    c = radius
                    d = radiusReverse
                    e = stroke
                    f = strokeReverse
                }
                (state.d as ColorAnimationListener?)?.a(state.i)
            }
            10 -> {
                val state = target as ScaleColorState
                val colorFrom = animation!!.getAnimatedValue("ANIMATION_COLOR") as Int
                val colorTo = animation.getAnimatedValue("ANIMATION_COLOR_REVERSE") as Int
                val scale = animation.getAnimatedValue("ANIMATION_SCALE") as Int
                val scaleReverse = animation.getAnimatedValue("ANIMATION_SCALE_REVERSE") as Int

                with(state.k) {
                    a=colorFrom
                    b = colorTo
                    c = scale
                    d = scaleReverse
                }
                (state.d as ColorAnimationListener?)?.a(state.k)
            }
            // Kinds 11 and 12 both cast the target to ColorRippleState, so the values object in h
            // must match the kind: CoordinateAnimationValues for 11,
            // CoordinateRangeAnimationValues for 12.
            11-> {
                val state = target as ColorRippleState
                val coordinate = animation!!.getAnimatedValue("ANIMATION_COORDINATE") as Int

                val values = state.h as CoordinateAnimationValues
                with(values) {
                    a=coordinate
                }
                (state.d as ColorAnimationListener?)?.a(values)
            }
            12 -> {
                val state = target as ColorRippleState
                val coordinateFrom = animation!!.getAnimatedValue("ANIMATION_COORDINATE") as Int
                val coordinateTo = animation.getAnimatedValue("ANIMATION_COORDINATE_REVERSE") as Int

                val values = state.h as CoordinateRangeAnimationValues
                with(values) {
                    a=coordinateFrom
                    b = coordinateTo
                }
                (state.d as ColorAnimationListener?)?.a(values)
            }
            13 -> {
                val state = target as ProgressColorState
                val coordinate = animation!!.getAnimatedValue() as Int
                with(state.j) {
                    c = coordinate
                }
                (state.d as ColorAnimationListener?)
                    ?.a(state.j)
            }
            // The alpha is stored before invalidate so the redraw uses the new value.
            14 -> {
                val newAlpha = animation!!.animatedValue as Int
                val recordLockView = target as RecordLockView

                recordLockView.recordLockAlpha = newAlpha;
                recordLockView.invalidate()


            }
            // postInvalidate is used for the chart kinds, which queues the redraw and may be
            // called from a thread other than the UI thread.
            15 -> {
                (target as Chart).postInvalidate()
            }
            16 -> {
                (target as PieRadarChartBase).postInvalidate()
            }
            17 -> {
                val newScrimAlpha = animation!!.getAnimatedValue() as Int
                (target as CollapsingToolbarLayout).setScrimAlpha(newScrimAlpha)
            }
            // Only horizontal scrolling is animated; y is pinned to 0 on every frame.
            18 -> {
                val newScrollX = animation!!.getAnimatedValue() as Int
                (target as TabLayout).scrollTo(newScrollX, 0)
            }
            19 -> {
                val spotlightView = target as SpotlightView
                spotlightView.invalidate()
            }
            // No animated value is read; each frame either redraws the badge or, once it is gone
            // or hidden, calls cancel on the target.
            20 -> {
                val timer = target as d_2
                val badge = timer.b.get() as QBadgeView?
                when {
                    // A null badge makes the comparison false, so a badge that no longer exists
                    // takes the same path as a hidden one.
                    badge?.isShown() == true -> {
                        badge?.invalidate();
                    }
                    else -> timer.cancel()
                }
            }
            21 -> {
                val animatedValue = animation!!.getAnimatedValue() as Float
                val bottomSheetBehavior = target as BottomSheetBehavior<*>
                // The float value is passed on only when h is not null; otherwise the frame has no
                // effect.
                bottomSheetBehavior.h?.n(animatedValue);
            }
            else -> {
                // The safe cast means non-Float values, such as from an int animator, are silently
                // ignored instead of throwing.
                val animatedValue = animation!!.getAnimatedValue()
                val newProgress = animatedValue as? Float
                newProgress?.let {
                    val circularProgressBar = target as CircularProgressBar
                    // The mode is checked once to choose which progress setter to call and again
                    // below to decide whether the start angle moves as well.
                    if (circularProgressBar.indeterminateMode) {
                        circularProgressBar.setProgressIndeterminateMode(newProgress)
                    } else {
                        circularProgressBar.setProgress(newProgress)
                    }
                    if (circularProgressBar.indeterminateMode) {
                        // Maps progress to degrees on a 0 to 100 scale: for a progress of 25 the
                        // delta is 25 * 360 / 100 = 90.
                        val deltaStartAngleIndeterminateMode =
                            newProgress * 360 / 100
                        // The angle's sign follows the indeterminate direction: toward the left
                        // gives -90 for the example, toward the right gives 90.
                        val angle =
                            if (!circularProgressBar.isToRight(circularProgressBar.progressDirectionIndeterminateMode)) {
                                -deltaStartAngleIndeterminateMode
                            } else {
                                deltaStartAngleIndeterminateMode
                            }
                        // Adds 270 degrees as the base start angle, so the example gives 180 when
                        // the direction is not to the right and 360 when it is.
                        circularProgressBar.setStartAngleIndeterminateMode(angle + 270.0f)
                    }
                }

            }
        }
    }
}
