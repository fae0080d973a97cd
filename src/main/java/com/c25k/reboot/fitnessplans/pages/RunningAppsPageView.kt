/*
 * Builds a page of four app icons and two sliding screen images, inflated in onCreate, and offers
 * two ways to show it. loadPlayAnimationState plays staggered icon pump-ins alongside slide-ins of
 * both screens, while loadStaticState jumps straight to the final visible layout. Taps on the
 * icons are forwarded to an optional ActionClickListener. The binding is set in onCreate, so every
 * other member that touches it relies on onCreate having run first.
 */
package com.c25k.reboot.fitnessplans.pages

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.c25k.reboot.R
import com.c25k.reboot.databinding.PageViewRunningAppsBinding
import com.c25k.reboot.fitnessplans.BasePageView

class RunningAppsPageView(
    context: Context,
    attributeSet: AttributeSet
) : BasePageView(context, attributeSet) {

    /**
     * One callback per icon, each called only from that icon's click listener.
     */
    interface ActionClickListener {
        fun onC25kClicked()
        fun onC10kClicked()
        fun onC13kClicked()
        fun onC26kClicked()
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PageViewRunningAppsBinding

    /**
     * While null, the safe calls in initClickListeners make taps do nothing.
     */
    var actionClickListener: ActionClickListener? = null

    /**
     * Base timings pass through applyAnimationSpeedUp, and every icon and screen delay below is
     * built from these two values.
     */
    private val durationScaleIn = 300L.applyAnimationSpeedUp()
    private val delayScaleOut = 200L.applyAnimationSpeedUp()

    override fun onCreate() {
        super.onCreate()

        // Inflating must come before the three calls below, because each of them reads the
        // binding.
        binding = PageViewRunningAppsBinding.inflate(LayoutInflater.from(context), this, true)

        initClickListeners()
        setupInitialVisibility()
        loadImages()
    }

    /**
     * All animators start together, so the staggered look comes only from the delays each animator
     * carries.
     */
    override fun loadPlayAnimationState() {
        AnimatorSet().apply {
            playTogether(getAnimators())
            start()
        }
    }

    override fun loadStaticState() {
        binding.apply {
            applyVisibility(
                View.VISIBLE,
                ivC25k,
                ivC10k,
                ivC13k,
                ivC26k,
                ivScreen1,
                ivScreen2
            )
            // These offsets must match the default and explicit stopX values in
            // getTranslateScreenAnimator, so the static state looks like the end of the animation.
            ivScreen1.translationX = -150f
            ivScreen2.translationX = 150f
        }
    }

    private fun initClickListeners() {
        binding.apply {
            ivC25k.setOnClickListener {
                actionClickListener?.onC25kClicked()
            }

            ivC10k.setOnClickListener {
                actionClickListener?.onC10kClicked()
            }

            ivC13k.setOnClickListener {
                actionClickListener?.onC13kClicked()
            }

            ivC26k.setOnClickListener {
                actionClickListener?.onC26kClicked()
            }
        }
    }

    private fun setupInitialVisibility() {
        binding.apply {
            ivC25k.invisible()
            ivC10k.invisible()
            ivC13k.invisible()
            ivC26k.invisible()

            // The screens start as GONE and are made visible only when their slide animator
            // starts.
            applyVisibility(
                View.GONE,
                ivScreen1,
                ivScreen2
            )
        }
    }

    override fun loadImages() {
        super.loadImages()

        binding.apply {
            loadImage(R.drawable.page_running_apps_background, ivBackground, true)
            loadImage(R.drawable.page_running_apps_screen_1, ivScreen1)
            loadImage(R.drawable.page_running_apps_screen_2, ivScreen2)
            loadImage(R.drawable.c25k_icon, ivC25k)
            loadImage(R.drawable.c10k_icon, ivC10k)
            loadImage(R.drawable.c13k_icon, ivC13k)
            loadImage(R.drawable.c26k_icon, ivC26k)
        }
    }

    override fun clearImages() {
        super.clearImages()

        binding.apply {
            clearImage(ivBackground)
            clearImage(ivScreen1)
            clearImage(ivScreen2)
            clearImage(ivC25k)
            clearImage(ivC10k)
            clearImage(ivC13k)
            clearImage(ivC26k)
        }
    }

    private fun getAnimators(): List<Animator> {
        return mutableListOf<Animator>().apply {
            addAll(getAppIconsAnimators())
            addAll(getScreenAnimators())
        }
    }

    /**
     * Icons appear in turn: ivC25k passes no delay, and the next three pass 2, 3 and 4 times
     * durationScaleIn, all with the same startDelay.
     */
    private fun getAppIconsAnimators(): List<Animator> {
        return mutableListOf<Animator>().apply {
            addAll(
                binding.ivC25k.getPumpInAnimators(
                    duration = durationScaleIn,
                    startDelay = delayScaleOut
                )
            )

            addAll(
                binding.ivC10k.getPumpInAnimators(
                    duration = durationScaleIn,
                    delay = durationScaleIn * 2,
                    startDelay = delayScaleOut
                )
            )

            addAll(
                binding.ivC13k.getPumpInAnimators(
                    duration = durationScaleIn,
                    delay = durationScaleIn * 3,
                    startDelay = delayScaleOut
                )
            )

            addAll(
                binding.ivC26k.getPumpInAnimators(
                    duration = durationScaleIn,
                    delay = durationScaleIn * 4,
                    startDelay = delayScaleOut
                )
            )
        }
    }

    /**
     * The screens mirror each other: ivScreen1 slides from -1000 to -150 and ivScreen2 slides from
     * 1000 to 150.
     */
    private fun getScreenAnimators(): List<Animator> {
        return listOf(
            getTranslateScreenAnimator(binding.ivScreen1),
            getTranslateScreenAnimator(binding.ivScreen2, startX = 1000f, stopX = 150f)
        )
    }

    private fun getTranslateScreenAnimator(
        view: View,
        startX: Float = -1000f,
        stopX: Float = -150f
    ) = ObjectAnimator.ofFloat(
        view,
        "translationX",
        startX,
        stopX
    ).apply {
        duration = 400.applyAnimationSpeedUp()
        // This is durationScaleIn * 4, the same delay the last icon (ivC26k) uses, so the screens
        // slide in as that icon starts its pump-in.
        startDelay = durationScaleIn * 4
        addListener(object : Animator.AnimatorListener {
            // The view is revealed at start rather than at creation, so a GONE screen never shows
            // at its resting position during the start delay.
            override fun onAnimationStart(animation: Animator) {
                view.visible()
            }

            override fun onAnimationEnd(animation: Animator) {
                // NO-OP
            }

            override fun onAnimationCancel(animation: Animator) {
                // NO-OP
            }

            override fun onAnimationRepeat(animation: Animator) {
                // NO-OP
            }
        })
    }

}
