/*
 * Expands and collapses a view with height animations that last one millisecond per
 * density-independent pixel of the view's height.
 */
package com.c25k.reboot.settings.faq

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

object AnimationAction {
    fun expand(view: View): Animation {
        // Measures at the parent's exact width with unbounded height to get the full content
        // height before the view is shown.
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val currentHeight = view.measuredHeight

        // Starts from zero height so the view grows from nothing once it becomes visible.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the height switches to wrap content, so later content changes
                // still resize the view.
                view.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (currentHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        val densityRatio = view.context.resources.displayMetrics.density
        // For example, 300 px at density 2.0 gives 150 ms.
        animation.duration = (currentHeight / densityRatio).toLong()
        view.startAnimation(animation)
        return animation
    }

    fun collapse(view: View) {
        // Shrinks from the last measured height. For example, a 300 px view is set to 150 px at
        // half time.
        val currentHeight = view.measuredHeight
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The final frame hides the view instead of leaving it at zero height.
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height =
                        currentHeight - (currentHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
        }
        val densityRatio = view.context.resources.displayMetrics.density
        animation.duration = (currentHeight / densityRatio).toLong()
        view.startAnimation(animation)
    }
}
