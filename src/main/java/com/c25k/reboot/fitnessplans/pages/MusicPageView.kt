/*
 * Shows a music feature page: it inflates its layout into itself, keeps the title, subtitle and
 * two screenshot images hidden at first, and loads or clears three drawables through the base
 * class helpers. It offers two end states. The static state shows every view at its final offset
 * at once. The play state slides each view up from a 1000-pixel offset in a staggered order while
 * the background zooms in. The binding is set in onCreate, and every other member that reads it
 * must run after that.
 */
package com.c25k.reboot.fitnessplans.pages

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.animation.addListener

import com.c25k.reboot.R
import com.c25k.reboot.databinding.PageMusicBinding
import com.c25k.reboot.fitnessplans.BasePageView

class MusicPageView(
    context: Context,
    attributeSet: AttributeSet,
) : BasePageView(context, attributeSet) {

    /**
     * Set only in onCreate, so reading it from any override before then throws.
     */
    private lateinit var binding: PageMusicBinding

    override fun onCreate() {
        super.onCreate()
        binding = PageMusicBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
        // Runs after inflation because findViewById only finds these views once the layout is
        // attached to this view.
        setupInitialVisibility()
        loadImages()
    }

    private fun setupInitialVisibility() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvSubtitle = findViewById<TextView>(R.id.tvSubtitle)
        val ivScreen1 = findViewById<ImageView>(R.id.ivScreen1)
        val ivScreen2 = findViewById<ImageView>(R.id.ivScreen2)

        applyVisibility(
            visibility = View.GONE,
            tvTitle, tvSubtitle, ivScreen1, ivScreen2
        )
    }

    override fun loadImages() {
        super.loadImages()
        loadImage(R.drawable.page_music_background, binding.ivBackground, true)
        loadImage(R.drawable.page_music_screen_1, binding.ivScreen1)
        loadImage(R.drawable.page_music_screen_2, binding.ivScreen2)
    }

    override fun clearImages() {
        super.clearImages()
        binding.ivBackground.clearImage()
        binding.ivScreen1.clearImage()
        binding.ivScreen2.clearImage()

    }

    override fun loadStaticState() {
        // Zero duration and delay ask for the background zoom with no wait and no running time,
        // matching a still layout.
        startBackgroundAnimation(duration = 0, startDelay = 0)

        with(binding) {
            applyVisibility(
                visibility = View.VISIBLE,
                tvTitle,
                tvSubtitle,
                ivScreen1,
                ivScreen2,
            )
            // These offsets equal the stop positions of the screen animators, so the static state
            // looks like the end of the play animation.
            ivScreen2.translationY = 600f
            ivScreen1.translationY = 800f
        }
    }

    override fun loadPlayAnimationState() {
        val animatorSet = AnimatorSet()
        // All four animators start together, and the stagger comes only from each one's start
        // delay: title 100, subtitle 200, second screen 300, first screen 400, before any
        // speed-up.
        animatorSet.playTogether(getAnimators())
        animatorSet.start()
        startBackgroundAnimation()
    }

    private fun getAnimators(): List<Animator> {
        val animators = arrayListOf<Animator>()
        animators.addAll(getTextAnimators())
        animators.addAll(getTranslateScreenAnimators())
        return animators
    }

    private fun getTextAnimators(): List<Animator> {
        val animators = arrayListOf<Animator>()
        animators.add(getTranslateTextAnimator(binding.tvTitle, delay = 100))
        animators.add(getTranslateTextAnimator(binding.tvSubtitle, delay = 200))
        return animators
    }

    private fun getTranslateScreenAnimators(): List<Animator> {
        val animators = arrayListOf<Animator>()
        animators.add(
            getTranslateScreenAnimator(
                view = binding.ivScreen2,
                delay = 300,
                stopPosition = 600f,
            )
        )
        animators.add(
            getTranslateScreenAnimator(
                view = binding.ivScreen1,
                delay = 400,
                stopPosition = 800f,
            )
        )
        return animators
    }

    /**
     * Slides a text view from 1000 pixels below its place up to its resting position.
     */
    private fun getTranslateTextAnimator(
        view: View,
        delay: Long = 0L,
    ): ObjectAnimator =
        ObjectAnimator.ofFloat(
            view,
            "translationY",
            1_000f,
            1f,
        ).apply {
            startDelay = delay.applyAnimationSpeedUp()
            duration = 300.applyAnimationSpeedUp()
            // The view becomes visible only when its animator starts, after its delay, so it never
            // flashes at its resting place before sliding in.
            addListener(onStart = { _ ->
                view.visibility = View.VISIBLE
            })
        }

    /**
     * Like the text animator, except that stopPosition sets the final vertical offset, so a
     * screenshot can rest partly below its layout position.
     */
    private fun getTranslateScreenAnimator(
        view: View,
        delay: Long = 0L,
        stopPosition: Float,
        onEnd: (() -> Unit)? = null
    ): ObjectAnimator =
        ObjectAnimator.ofFloat(
            view,
            "translationY",
            1_000f,
            stopPosition,
        ).apply {
            startDelay = delay.applyAnimationSpeedUp()
            duration = 300.applyAnimationSpeedUp()
            addListener(onStart = { _ ->
                view.visibility = View.VISIBLE
            })
            addListener(onEnd = { _ -> onEnd?.invoke()})
        }

    /**
     * The defaults, a 5000 ms zoom after a 500 ms wait, are used by the play state. The image
     * scales from 1 to 1.5 on both axes.
     */
    private fun startBackgroundAnimation(
        duration: Long = 5_000L,
        startDelay: Long = 500L,
    ) {
        binding.ivBackground.startZoomInAnimation(
            startX = 1f,
            startY = 1f,
            stopX = 1.5f,
            stopY = 1.5f,
            duration = duration,
            delay = startDelay,
        )
    }
}
