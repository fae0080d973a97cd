/*
 * Custom layout showing running progress: an icon, a progress bar, counters and a distance label.
 * At construction it inflates its layout, labels the distance with miles or kilometers from the
 * achievement client's unit setting, and fades that label in. The other methods only build
 * animators for the icon, bar and counters. A caller combines them with getAnimationSet and starts
 * the set, as nothing here starts them.
 */
package com.cytelix.achievements.presentation.current.runs

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.cytelix.achievements.R
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.presentation.DistanceUnit

class RunningProgressView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private var animationDuration = 500L

    init {
        inflate(context, R.layout.running_progress_view, this)

        findViewById<TextView>(R.id.distanceDescription).text =
            when (Achievements.achievementClient.getDistanceUnit()) {
                DistanceUnit.MILES -> {
                    context.getString(R.string.total_miles)
                }
                DistanceUnit.KILOMETERS -> {
                    context.getString(R.string.total_kilometers)
                }
            }

        animateDistanceDescription()
    }

    /**
     * Runs all given animators together with one start delay; setting the duration on the set
     * applies 500 ms to every child animator.
     */
    fun getAnimationSet(delay: Long, vararg animator: Animator) = AnimatorSet().apply {
        playTogether(*animator)
        duration = animationDuration
        startDelay = delay
    }

    /**
     * Given only an end value, the animator starts from the icon's current translationX.
     */
    fun getRunningIconAnimation(stop: Float): Animator =
        ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.runningIcon), "translationX", stop)

    fun getRunningProgressAnimation(stop: Int): Animator =
        ObjectAnimator.ofInt(findViewById<LinearProgressIndicator>(R.id.runningProgress), "progress", stop)

    /**
     * Only the end value is given; each frame writes the animated float with two decimals, e.g.
     * 3.14159 is shown as 3.14.
     */
    fun getCounterAnimation(counter: TextView, stop: Float): Animator = ValueAnimator.ofFloat(stop).apply {
        addUpdateListener {
            counter.text = it.animatedValue.formatDecimal()
        }
    }

    fun getCounterAnimation(counter: TextView, stop: Int): Animator = ValueAnimator.ofInt(0, stop).apply {
        addUpdateListener {
            counter.text = it.animatedValue.toString()
        }
    }

    private fun animateDistanceDescription() {
        findViewById<TextView>(R.id.distanceDescription)
            .startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
    }

    /**
     * Uses the default locale, so the decimal separator may be a comma.
     */
    private fun Any.formatDecimal(): String = String.format("%.2f", this)
}
