/*
 * Drives an intro page: it inflates its layout and loads nine images. When played, it scales up
 * and fades out the title and subtitle while shrinking the background from four times to normal
 * size. The page keeps scroll control until that background animation ends, then releases it and
 * asks the scroll listener to scroll; the static state releases it at once. When the page is
 * entered after its animation was triggered, or is loaded static, the background is zoomed and
 * both texts are reset to full size and opacity, at most once per view.
 */
package com.c25k.reboot.fitnessplans.pages

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.c25k.reboot.R
import com.c25k.reboot.databinding.PageIntroBinding
import com.c25k.reboot.fitnessplans.BasePageView

class IntroPageView(
    context: Context,
    attributeSet: AttributeSet
) : BasePageView(context, attributeSet) {

    /**
     * Set in onCreate; because it is lateinit, any image or animation method that runs before
     * onCreate throws.
     */
    private lateinit var binding: PageIntroBinding

    /**
     * Moves from DEFAULT to ANIMATION_TRIGGERED once and never back, so the triggered setup runs
     * at most once.
     */
    private var viewState = ViewState.DEFAULT

    /**
     * Starts true, so scrolling away is blocked until the background animation ends or the static
     * state is loaded.
     */
    private var hasScrollControl = true

    override fun onCreate() {
        super.onCreate()
        // Inflation must come before loadImages, which reads its image views from the binding.
        binding = PageIntroBinding.inflate(LayoutInflater.from(context), this, true)
        loadImages()
    }

    override fun onEnter() {
        super.onEnter()
        // Only when the inherited animationTriggered flag is set is the triggered layout applied
        // on entry.
        if (animationTriggered) {
            setupAnimationTriggeredViewState()
        }
    }

    override fun isScrollAvailable(): Boolean {
        // Inverted: while the page still holds scroll control, scrolling away is not available.
        return !hasScrollControl
    }

    override fun loadPlayAnimationState() {
        startTextAnimation()
        startBackgroundAnimation()
    }

    override fun loadStaticState() {
        // Releases scroll control at once and applies the triggered layout with a zero zoom
        // duration instead of the default 1000.
        hasScrollControl = false
        setupAnimationTriggeredViewState(0L)
    }

    override fun loadImages() {
        super.loadImages()
        loadImage(R.drawable.intro_main_screen, binding.ivMainScreen)
        loadImage(R.drawable.page_runspace_screen_2, binding.ivScreen1)
        loadImage(R.drawable.page_runspace_screen_1, binding.ivScreen2)
        loadImage(R.drawable.intro_screen_3, binding.ivScreen3)
        loadImage(R.drawable.intro_screen_4, binding.ivScreen4)
        loadImage(R.drawable.intro_screen_5, binding.ivScreen5)
        loadImage(R.drawable.intro_screen_6, binding.ivScreen6)
        loadImage(R.drawable.intro_screen_7, binding.ivScreen7)
        loadImage(R.drawable.intro_screen_8, binding.ivScreen8)
    }

    override fun clearImages() {
        super.clearImages()
        clearImage(binding.ivMainScreen)
        clearImage(binding.ivScreen1)
        clearImage(binding.ivScreen2)
        clearImage(binding.ivScreen3)
        clearImage(binding.ivScreen4)
        clearImage(binding.ivScreen5)
        clearImage(binding.ivScreen6)
        clearImage(binding.ivScreen7)
        clearImage(binding.ivScreen8)
    }

    private fun startTextAnimation() {
        startTextAnimation(binding.tvTitle)
        startTextAnimation(binding.tvSubtitle)
    }

    private fun startTextAnimation(view: View, onStart: (() -> Unit)? = null) {
        val animatorSetScale = AnimatorSet()
        // Each text grows from 1.0 to 1.5 times its size while fading from fully opaque to
        // invisible.
        animatorSetScale.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.5f),
            ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.5f),
            ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)
        )
        // Delay and duration start as 100 and 3000 but pass through applyAnimationSpeedUp before
        // use.
        animatorSetScale.startDelay = applyAnimationSpeedUp(100)
        animatorSetScale.duration = applyAnimationSpeedUp(3000)
        animatorSetScale.start()
        animatorSetScale.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animator: Animator) {
                onStart?.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }

    private fun startBackgroundAnimation() {
        // The image group becomes visible just as the background starts scaling down.
        binding.groupImages.visibility = View.VISIBLE
        // Runs when the animation ends: scroll control is dropped first, so isScrollAvailable
        // already returns true when the listener is asked to scroll.
        startBackgroundScaleAnimation(binding.clBackground) {
            hasScrollControl = false
            scrollListener?.onRequestScroll()
        }
    }

    private fun startBackgroundScaleAnimation(view: View, onEnd: (() -> Unit)? = null) {
        val animatorSetScale = AnimatorSet()
        animatorSetScale.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", 4.0f, 1.0f),
            ObjectAnimator.ofFloat(view, "scaleY", 4.0f, 1.0f)
        )
        // The background scales from 4.0 to 1.0 on an accelerate-decelerate curve over a base
        // 4000, so it slows as it nears full size.
        animatorSetScale.interpolator = AccelerateDecelerateInterpolator()
        animatorSetScale.startDelay = applyAnimationSpeedUp(100)
        animatorSetScale.duration = applyAnimationSpeedUp(4000)
        animatorSetScale.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                onEnd?.invoke()
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animatorSetScale.start()
    }

    private fun setupAnimationTriggeredViewState(zoomDuration: Long = 1000L) {
        // This guard keeps the zoom and text reset from running again on later onEnter calls.
        if (viewState == ViewState.ANIMATION_TRIGGERED) {
            return
        }
        binding.clBackground.startZoomInAnimation(
            1.0f,
            1.0f,
            4.0f,
            4.0f,
            applyAnimationSpeedUp(zoomDuration)
        )
        // Restores the texts from where their play animation leaves them, at 1.5 scale and zero
        // alpha, to full size and opacity.
        binding.tvTitle.apply {
            scaleX = 1.0f
            scaleY = 1.0f
            alpha = 1.0f
        }
        binding.tvSubtitle.apply {
            scaleX = 1.0f
            scaleY = 1.0f
            alpha = 1.0f
        }
        viewState = ViewState.ANIMATION_TRIGGERED
    }

    /**
     * Records only whether the triggered layout has been applied yet.
     */
    private enum class ViewState {
        DEFAULT, ANIMATION_TRIGGERED
    }
}
