/*
 * Shows a workout progress card and either sets its numbers at once or animates them. The init
 * block inflates the layout, and every method then looks up child views by id on each call.
 * playInitialAnimation writes the total-workouts description and slides it up.
 * playProgressAnimation starts three independent animators: a completed-workouts counter after 100
 * ms, then a percentage counter and a progress bar fill after 500 ms.
 */
package com.cytelix.achievements.presentation.current.workouts

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytelix.achievements.R
import com.cytelix.achievements.api.Achievements

class WorkoutsProgressView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        // Inflating with this view as root attaches the layout's children here, so every
        // findViewById below resolves against them.
        inflate(context, R.layout.workout_progress_view, this)
    }

    fun playInitialAnimation(totalWorkouts: Int) {
        setTotalWorkouts(totalWorkouts)
        playDescriptionTextViewAnimation()
    }

    fun playProgressAnimation(progress: Int, numberOfCurrentWorkouts: Int) {
        val numberOfWorkoutsCompleted = findViewById<TextView>(R.id.numberOfWorkoutsCompleted)
        val numberOfCollectedWorkoutsAnimation = getCounterAnimation(numberOfWorkoutsCompleted, numberOfCurrentWorkouts)
        // This counter starts at 100 ms, ahead of the percentage counter and the bar, which use
        // the 500 ms default of startWithDelay.
        startWithDelay(numberOfCollectedWorkoutsAnimation, 100)

        val progressTextView = findViewById<TextView>(R.id.progressTextView)
        // For example, progress 75 counts the text from 0% up to 75% over 3000 ms.
        val countProgressAnimator = getCounterAnimation(progressTextView, progress, "%")
        startWithDelay(countProgressAnimator)

        val progressAnimator = getProgressAnimation(progress)
        // The bar animates from its current progress to the target over 2000 ms, so it settles
        // about a second before the 3000 ms percentage counter.
        startWithDelay(progressAnimator)
    }

    fun playDescriptionTextViewAnimation() {
        val descriptionTextView = findViewById<TextView>(R.id.descriptionTextView)
        val slideUpAnim = AnimationUtils.loadAnimation(context, R.anim.slide_up_achievements)
        descriptionTextView.startAnimation(slideUpAnim)
    }

    fun setProgress(progress: Int, numberOfCurrentWorkouts: Int) {
        findViewById<ProgressBar>(R.id.progressBar).progress = progress
        findViewById<TextView>(R.id.progressTextView).text = getProgressText(progress)
        findViewById<TextView>(R.id.numberOfWorkoutsCompleted).text = numberOfCurrentWorkouts.toString()
    }

    fun setTotalWorkouts(totalWorkouts: Int) {
        findViewById<TextView>(R.id.descriptionTextView).text =
                getTotalWorkoutsText(totalWorkouts)
    }

    /**
     * Appends a percent sign to whatever value is passed; setProgress passes the progress
     * percentage here.
     */
    private fun getProgressText(numberOfCurrentWorkouts: Int) = "$numberOfCurrentWorkouts%"

    /**
     * The configured title is followed by a space and the total, so a total of 12 shows the title
     * plus " 12".
     */
    private fun getTotalWorkoutsText(totalWorkouts: Int) =
            Achievements.config.visualSettings.progressViewConfig.title + " $totalWorkouts"

    /**
     * Counts from 0 to stop over 3000 ms with deceleration, writing each intermediate integer plus
     * endExtra into counter. It is returned unstarted so the caller can choose the delay.
     */
    private fun getCounterAnimation(counter: TextView, stop: Int, endExtra: String = ""): Animator {
        val numberOfCollectedWorkoutsAnimator = ValueAnimator.ofInt(0, stop)
        numberOfCollectedWorkoutsAnimator.duration = 3000
        numberOfCollectedWorkoutsAnimator.interpolator = DecelerateInterpolator()
        numberOfCollectedWorkoutsAnimator.addUpdateListener {
            counter.text = it.animatedValue.toString() + endExtra
        }
        return numberOfCollectedWorkoutsAnimator
    }

    private fun getProgressAnimation(stop: Int): Animator {
        val progressBarAnimation: ObjectAnimator = ObjectAnimator.ofInt(findViewById<ProgressBar>(R.id.progressBar), "progress", stop)
        progressBarAnimation.duration = 2000
        return progressBarAnimation
    }

    /**
     * The delay is in milliseconds and defaults to 500; start() is called at once and the delay
     * holds the first frame back.
     */
    private fun startWithDelay(animator: Animator, delay: Long = 500) {
        animator.startDelay = delay
        animator.start()
    }

}
