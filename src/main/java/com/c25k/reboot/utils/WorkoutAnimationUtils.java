/*
 * Runs two workout-screen transitions: an alpha fade for a description panel and a height
 * animation that expands or collapses the workout list. Each sets the view's final visibility in
 * an end callback, so a view being hidden becomes GONE only after its animation finishes. The list
 * animation resizes the RecyclerView by rewriting its layout height on every frame.
 */
package com.c25k.reboot.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class WorkoutAnimationUtils {

    /**
     * Fade in takes 500 ms and decelerates. Fade out takes 300 ms and accelerates. A fading-in view
     * is made visible first; otherwise visibility is set when the animation ends, so a faded-out
     * view ends GONE.
     */
    public static void setupFadeAnimationForDescriptionView(final boolean fadeIn, ConstraintLayout view) {
        final Animation animation = (fadeIn)
                ? new AlphaAnimation(0.0f, 1.0f)
                : new AlphaAnimation(1.0f, 0.0f);
        final Interpolator interpolator = (fadeIn)
                ? new DecelerateInterpolator()
                : new AccelerateInterpolator();
        animation.setInterpolator(interpolator);

        animation.setDuration((fadeIn) ? 500 : 300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogService.log("Animation", "fade onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility((fadeIn) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogService.log("Animation", "fade onAnimationRepeat");
            }
        });
        // A GONE view draws nothing, so without this step a fade-in would run unseen until its end
        // callback.
        if (fadeIn) view.setVisibility(View.VISIBLE);
        view.setAnimation(animation);

        animation.start();
    }

    public static void setupValueAnimationForListOfWorkouts(final boolean expanded, final int fullHeightOfRecyclerView
            , final RecyclerView recyclerViewWorkouts) {
        // Made visible first, because the list may start GONE after an earlier collapse.
        recyclerViewWorkouts.setVisibility(View.VISIBLE);

        // Moves between one tenth of the full height and the full height. With a full height of
        // 1000, expanding animates 100 to 1000 over 200 ms. Collapsing goes 1000 to 100 with a
        // zero duration, so it jumps straight to the end and the list is hidden.
        ValueAnimator valueAnimator = ValueAnimator.ofInt((expanded) ? fullHeightOfRecyclerView / 10 : fullHeightOfRecyclerView
                , (expanded) ? fullHeightOfRecyclerView : fullHeightOfRecyclerView / 10);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            int value = (int) valueAnimator1.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = recyclerViewWorkouts.getLayoutParams();
            // The same params object is changed and assigned back, because setLayoutParams is what
            // triggers a new layout pass.
            layoutParams.height = value;
            recyclerViewWorkouts.setLayoutParams(layoutParams);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After a collapse, the height stays at one tenth and the list is GONE; the next
                // expand starts from that height anyway.
                recyclerViewWorkouts.setVisibility((expanded) ? View.VISIBLE : View.GONE);
            }
        });
        valueAnimator.setDuration((expanded) ? 200 : 0);
        valueAnimator.start();
    }
}
