/*
 * Abstract base layout that gives its subclasses a page lifecycle, one-shot animation triggering,
 * Glide image loading and shared visibility and animator helpers. The init block binds a Glide
 * request manager to this view, and loadImage and clearImage use it. onEnter loads images only
 * while imagesLoaded is false; loadImages sets that flag and clearImages resets it, so a cleared
 * page reloads on its next entry. loadAnimationState sends PLAY to loadPlayAnimationState and
 * CONSUMED to loadStaticState. Every animator helper divides its durations and delays by
 * animationSpeedUp.
 */
package com.c25k.reboot.fitnessplans

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.c25k.reboot.fitnessplans.interactors.Animatable
import com.c25k.reboot.fitnessplans.interactors.Animatable.AnimationState
import com.c25k.reboot.fitnessplans.interactors.ImageLoader
import com.c25k.reboot.fitnessplans.interactors.PageLifecycle
import com.c25k.reboot.fitnessplans.interactors.ScrollListener
import com.c25k.reboot.fitnessplans.interactors.Scrollable
import timber.log.Timber

abstract class BasePageView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet), Scrollable, Animatable,
    PageLifecycle, ImageLoader {

    /**
     * Init blocks and initializers run in text order. The lateinit field below has no initializer,
     * so the manager set here is kept.
     */
    init {
        initImageLoaderRequestManager()
    }

    var scrollListener: ScrollListener? = null
    var imagesLoaded = false
    var created = false

    override fun onScrolled() {
        super<Scrollable>.onScrolled()
    }

    /**
     * The created flag makes repeated calls log and mark the page only once.
     */
    override fun onCreate() {
        if (created) return
        Timber.i("On Create: $this")
        created = true
    }

    override fun onEnter() {
        Timber.i("On Enter page: $this")
        // Skips loading when images are still loaded from an earlier entry.
        if (!imagesLoaded) {
            loadImages()
        }
    }

    override fun onLeave() {
        Timber.i("On Leave page: $this")
    }

    /**
     * Any state other than PLAY or CONSUMED leaves the page unchanged.
     */
    override fun loadAnimationState(animationState: AnimationState) {
        when (animationState) {
            AnimationState.PLAY -> {
                playAnimation()
            }
            AnimationState.CONSUMED -> {
                loadStaticState()
            }
            else -> {
            }
        }
    }

    /**
     * The first PLAY runs the subclass animation and sets animationTriggered, so later PLAY calls
     * only log. A CONSUMED state does not set the flag.
     */
    private fun playAnimation() {
        if (animationTriggered) {
            Timber.i("Animation is consumed on: $this")
            return
        }
        animationTriggered = true
        Timber.i("Start playing animation for: $this")
        loadPlayAnimationState()
    }

    abstract fun loadStaticState()

    abstract fun loadPlayAnimationState()

    /**
     * This only records that images are loaded, so onEnter will not call it again until
     * clearImages resets the flag.
     */
    override fun loadImages() {
        Timber.i("Load images")
        imagesLoaded = true
    }

    override fun clearImages() {
        Timber.i("Clear images")
        imagesLoaded = false
    }

    /**
     * Scrolling is allowed by default, and subclasses can override this.
     */
    override fun isScrollAvailable(): Boolean = true

    fun View.visible() {
        this.visibility = View.VISIBLE
    }

    fun View.gone() {
        this.visibility = View.GONE
    }

    fun View.invisible() {
        this.visibility = View.INVISIBLE
    }

    // The pages also call these helpers in plain form.
    @JvmName("visibleOf") fun visible(view: View) = view.visible()
    @JvmName("goneOf") fun gone(view: View) = view.gone()
    @JvmName("invisibleOf") fun invisible(view: View) = view.invisible()
    /**
     * No rename is needed here, because the extension also takes an onEnd parameter, so its JVM
     * signature differs.
     */
    fun getFadeInAnimator(view: View, delay: Long = 0, duration: Long = 1000) = view.getFadeInAnimator(delay, duration)
    @JvmName("clearThisImage") fun ImageView.clearImage() = clearImage(this)

    /**
     * Expects one of the View visibility constants. An empty views list does nothing.
     */
    fun applyVisibility(visibility: Int, vararg views: View) {
        views.forEach {
            it.visibility = visibility
        }
    }

    /**
     * Returns an unstarted alpha 0 to 1 animator. With the defaults, the duration of 1000 becomes
     * 1000 / 1.5 = 666 ms, truncated.
     */
    fun View.getFadeInAnimator(delay: Long = 0, duration: Long = 1000, onEnd: (() -> Unit)? = null): ObjectAnimator {
        val fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        fadeInAnimator.startDelay = applyAnimationSpeedUp(delay)
        fadeInAnimator.duration = applyAnimationSpeedUp(duration)
        fadeInAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // The receiver view is set visible only when the fade begins, so during the start delay it
        // keeps its earlier visibility.
        fadeInAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                visible()
            }
        })
        return fadeInAnimator
    }

    /**
     * Because views comes after parameters with defaults, callers pass it by name or give every
     * earlier argument. onEnd is attached to each view's animator, so it runs once per view.
     */
    fun getFadeInAnimators(
            delay: Long = 0,
            duration: Long = 1000,
            onEnd: (() -> Unit)? = null,
            vararg views: View,
    ): List<Animator> {
        val animators = mutableListOf<Animator>()
        views.forEach {
            animators.add(it.getFadeInAnimator(delay, duration, onEnd))
        }
        return animators
    }

    /**
     * Unlike the other helpers, this one starts at once. The set's duration overrides the
     * durations of both child animators.
     */
    fun View.startZoomInAnimation(
            startX: Float = 0F,
            startY: Float = 0F,
            stopX: Float = 1F,
            stopY: Float = 1F,
            duration: Long = 1000,
            delay: Long = 0,
            onEnd: (() -> Unit)? = null,
    ) {
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", startX, stopX)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", startY, stopY)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.duration = applyAnimationSpeedUp(duration)
        animatorSet.startDelay = applyAnimationSpeedUp(delay)

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        animatorSet.start()
    }

    // Scales the view up past its size, then rebounds it back to normal size.
    fun View.getPumpInAnimators(
            duration: Long = 600,
            delay: Long = duration,
            startDelay: Long = 400,
            onStart: (() -> Unit)? = null,
    ): List<Animator> {

        // With the defaults, scale-in waits 600 / 1.5 = 400 ms and runs 400 ms. Scale-out waits
        // (600 + 400) / 1.5 = 666 ms and runs 500 / 1.5 = 333 ms. Each animator carries its own
        // delay, so this timeline holds only when all four start together.
        val scaleInXAnimation = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1.1f)
        scaleInXAnimation.startDelay = applyAnimationSpeedUp(delay)
        scaleInXAnimation.duration = applyAnimationSpeedUp(duration)
        scaleInXAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            // Only the X animators carry listeners. This one shows the view, and the scale-out X
            // animator below calls onStart.
            override fun onAnimationStart(animation: Animator) {
                visible()
            }
        })

        val scaleInYAnimation = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1.1f)
        scaleInYAnimation.startDelay = applyAnimationSpeedUp(delay)
        scaleInYAnimation.duration = applyAnimationSpeedUp(duration)

        val reboundDuration = 500
        val scaleOutXAnimation = ObjectAnimator.ofFloat(this, "scaleX", 1.2f, 1f)
        scaleOutXAnimation.duration = applyAnimationSpeedUp(reboundDuration)
        scaleOutXAnimation.startDelay = applyAnimationSpeedUp(delay + startDelay)
        scaleOutXAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                onStart?.invoke()
            }
        })

        val scaleOutYAnimation = ObjectAnimator.ofFloat(this, "scaleY", 1.2f, 1f)
        scaleOutYAnimation.duration = applyAnimationSpeedUp(reboundDuration)
        scaleOutYAnimation.startDelay = applyAnimationSpeedUp(delay + startDelay)

        return listOf<Animator>(scaleInXAnimation, scaleInYAnimation, scaleOutXAnimation, scaleOutYAnimation)
    }

    /**
     * Does nothing when the request manager is not initialized. Otherwise Glide loads the drawable
     * resource with a cross-fade, and centerCrop adds cropping.
     */
    fun loadImage(drawableId: Int, imageView: ImageView, centerCrop: Boolean = false) {
        if (!isImageLoaderInitialized()) return
        if (centerCrop) {
            imageLoaderRequestManager
                .load(drawableId)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        } else {
            imageLoaderRequestManager
                .load(drawableId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }
    }

    /**
     * Clears any Glide load or image that the shared request manager has put into this view.
     */
    fun clearImage(imageView: ImageView) {
        if (!isImageLoaderInitialized()) return
        imageLoaderRequestManager.clear(imageView)
    }

    // Shortens a duration or delay by the speed-up factor.
    protected fun applyAnimationSpeedUp(number: Number): Long = (number.toLong() / animationSpeedUp).toLong()
    /**
     * Renamed for the JVM because the receiver form would clash with
     * applyAnimationSpeedUp(Number). For example, 500 becomes 500 / 1.5 = 333.
     */
    @JvmName("speedUp") protected fun Number.applyAnimationSpeedUp(): Long = applyAnimationSpeedUp(this)

    private lateinit var imageLoaderRequestManager: RequestManager
    /**
     * Set by playAnimation on the first PLAY. Subclasses can read or reset it.
     */
    protected var animationTriggered = false

    private fun initImageLoaderRequestManager() {
        imageLoaderRequestManager = Glide.with(this)
    }

    private fun isImageLoaderInitialized(): Boolean {
        return ::imageLoaderRequestManager.isInitialized
    }

    companion object {
        /**
         * Every animated time is divided by this factor and truncated, so all animations run at
         * about two thirds of their nominal length.
         */
        const val animationSpeedUp = 1.5f
    }


}
