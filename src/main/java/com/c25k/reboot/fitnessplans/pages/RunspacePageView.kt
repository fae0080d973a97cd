/*
 * Shows a page with a clickable icon and two screen images that slide in from opposite sides.
 * onCreate inflates the binding, wires the icon click to the listener, hides the three foreground
 * views and loads the images. The page is then shown either animated through
 * loadPlayAnimationState or at rest through loadStaticState, and both need onCreate to have run
 * first.
 */
package com.c25k.reboot.fitnessplans.pages

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.animation.doOnStart
import com.c25k.reboot.R
import com.c25k.reboot.databinding.PageViewRunspaceBinding
import com.c25k.reboot.fitnessplans.BasePageView

class RunspacePageView(context: Context, attributeSet: AttributeSet) :
    BasePageView(context, attributeSet) {

    /**
     * Set only in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PageViewRunspaceBinding

    interface ActionClickListener {
        fun onRunspaceClicked()
    }

    var actionClickListener: ActionClickListener? = null

    override fun onCreate() {
        super.onCreate()
        binding = PageViewRunspaceBinding.inflate(LayoutInflater.from(context), this, true)
        initClickListeners()
        setupInitialVisibility()
        loadImages()
    }

    override fun loadPlayAnimationState() {
        AnimatorSet().apply {
            // All animators start at once; the visible order comes from their start delays.
            playTogether(*getAnimators().toTypedArray())
        }.start()
    }

    override fun loadStaticState() {
        applyVisibility(VISIBLE, binding.ivRunspace, binding.ivScreen1, binding.ivScreen2)
        // These offsets equal the animators' stop values, so the static layout matches the last
        // animated frame.
        binding.ivScreen1.translationX = -150f
        binding.ivScreen2.translationX = 150f
    }

    private fun initClickListeners() {
        // With no listener set, the click does nothing.
        binding.ivRunspace.setOnClickListener { actionClickListener?.onRunspaceClicked() }
    }

    private fun setupInitialVisibility() {
        // Kept hidden until the animation or the static state reveals them.
        applyVisibility(GONE, binding.ivRunspace, binding.ivScreen1, binding.ivScreen2)
    }

    override fun loadImages() {
        super.loadImages()
        loadImage(R.drawable.page_runspace_background, binding.ivBackground, true)
        loadImage(R.drawable.runspace_icon, binding.ivRunspace)
        loadImage(R.drawable.page_runspace_screen_1, binding.ivScreen1)
        loadImage(R.drawable.page_runspace_screen_2, binding.ivScreen2)
    }

    override fun clearImages() {
        super.clearImages()
        clearImage(binding.ivBackground)
        clearImage(binding.ivRunspace)
        clearImage(binding.ivScreen1)
        clearImage(binding.ivScreen2)
    }

    private fun getAnimators(): List<Animator> {
        val animators: MutableList<Animator> = mutableListOf()
        animators.addAll(
            binding.ivRunspace.getPumpInAnimators(
                startDelay = 300
            )
        )
        animators.add(getTranslateScreenAnimator(binding.ivScreen1))
        // Mirrors screen 1: it slides from 1000 to 150 instead of from -1000 to -150.
        animators.add(getTranslateScreenAnimator(binding.ivScreen2, startX = 1000f, stopX = 150f))
        return animators
    }

    private fun getTranslateScreenAnimator(
        view: View,
        startX: Float = -1000f,
        stopX: Float = -150f
    ): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "translationX", startX, stopX).apply {
            duration = 500.applyAnimationSpeedUp()
            startDelay = 400.applyAnimationSpeedUp()
            // Shows the view only once its delayed start fires, so it is not seen at its
            // off-screen start position.
            doOnStart { view.visible() }
        }
    }
}
