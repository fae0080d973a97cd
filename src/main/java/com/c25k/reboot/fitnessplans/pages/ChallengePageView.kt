/*
 * Shows a page of five challenge buttons with an app-screens image and, for users without a
 * subscription, a "See more" button that reveals subscription items and bottom links. onCreate
 * inflates the binding, wires taps, hides everything and sizes the buttons before the base class
 * takes over. loadPlayAnimationState runs the entrance animation, and loadStaticState lays out the
 * end state with no fades. The seeMoreAvailable flag is set when the "See more" fade begins and
 * read on scroll, so scrolling can stand in for tapping "See more". binding must be inflated
 * before any other member runs.
 */
package com.c25k.reboot.fitnessplans.pages

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import com.c25k.reboot.R
import com.c25k.reboot.databinding.PageViewChallengeBinding
import com.c25k.reboot.fitnessplans.SubscriptionPageView
import com.c25k.reboot.fitnessplans.interactors.SubscriptionClickListener
import com.cytelix.subscription.promotions.SubsConfigData

internal class ChallengePageView(context: Context, attr: AttributeSet) :
    SubscriptionPageView(context, attr) {

    /**
     * Every challenge icon fade gets these same two values, so all five icons appear together.
     */
    private val textAnimationStartDelay = 500L
    private val textAnimationDuration = 3500L

    var actionClickListener: ActionClickListener? = null
    var subscriptionClickListener: SubscriptionClickListener? = null

    /**
     * Assigned only in onCreate, and every other member reads it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PageViewChallengeBinding
    private var seeMoreAvailable = false

    /**
     * Inflating comes first because each later step uses binding, and super.onCreate runs only
     * after the views are hidden, sized and given images.
     */
    override fun onCreate() {
        binding = PageViewChallengeBinding.inflate(LayoutInflater.from(context), this, true)
        initClickListeners()
        setupInitialVisibility()
        setupButtonsSize()
        loadImages()
        super.onCreate()
    }

    /**
     * A tap on the first item reports a three-month subscription with that item's position.
     */
    override fun setupFirstSubscriptionItem(data: SubsConfigData) {
        binding.layoutFirstSubscriptionItem.root.setOnClickListener {
            subscriptionClickListener?.onThreeMonthsSubscriptionClicked(data.position)
        }
        binding.layoutFirstSubscriptionItem.setItem(data, Color.BLACK)
    }

    override fun setupSecondsSubscriptionItem(data: SubsConfigData) {
        binding.layoutSecondSubscriptionItem.root.setOnClickListener {
            subscriptionClickListener?.on12MonthsSubscriptionClicked(data.position)
        }
        binding.layoutSecondSubscriptionItem.setItem(data, Color.BLACK)
    }

    /**
     * The static layout is applied first, and setupPlayAnimationState then hides it again before
     * animating. Subscribers animate at once, while others animate from the height-observer
     * callbacks.
     */
    override fun loadPlayAnimationState() {
        setupStaticState()
        if (hasSubscription()) {
            setupPlayAnimationState()
            return
        }
        observeFirstSubscriptionItemHeight(binding.layoutFirstSubscriptionItem.root, binding.viewSubscriptionBackground) { setupPlayAnimationState() }
        observeSecondSubscriptionItemHeight(binding.layoutFirstSubscriptionItem.root, binding.viewSubscriptionBackground) { setupPlayAnimationState() }

    }

    /**
     * A requested duration of 0 moves the app screens straight to their end offset, and the start
     * listener makes them visible.
     */
    override fun loadStaticState() {
        getTranslateXAnimation(binding.ivAppScreens, 0).start()
        setupStaticState()
        if (hasSubscription()) {
            binding.bgView.elevation = 0f
            return
        }
        observeFirstSubscriptionItemHeight(binding.layoutFirstSubscriptionItem.root, binding.viewSubscriptionBackground) { visible(binding.subscriptionItemsLayout); binding.bgView.elevation = 0f }
        observeSecondSubscriptionItemHeight(binding.layoutFirstSubscriptionItem.root, binding.viewSubscriptionBackground) { visible(binding.subscriptionItemsLayout); binding.bgView.elevation = 0f }
    }

    /**
     * Scrolling acts as a "See more" tap only after that button's fade has started and while it is
     * still shown.
     */
    override fun onScrolled() {
        if (isSeeMoreAvailable()) {
            onSeeMoreClicked()
        }
    }

    override fun loadImages() {
        super.loadImages()
        loadImage(R.drawable.page_challenge, binding.ivAppScreens)
        loadImage(R.drawable.page_challenge_100_pushups, binding.iv100Pushups)
        loadImage(R.drawable.page_challenge_20_pullups, binding.iv20Pullups)
        loadImage(R.drawable.page_challenge_200_situps, binding.iv200Situps)
        loadImage(R.drawable.page_challenge_200_squats, binding.iv200Squats)
        loadImage(R.drawable.page_challenge_7_minutes, binding.iv7Minutes)
    }

    override fun clearImages() {
        super.clearImages()
        clearImage(binding.ivAppScreens)
        clearImage(binding.iv100Pushups)
        clearImage(binding.iv20Pullups)
        clearImage(binding.iv200Situps)
        clearImage(binding.iv200Squats)
        clearImage(binding.iv7Minutes)
    }

    /**
     * Resets to the hidden state, then drops bgView's elevation from 10 back to 0.
     * subscriptionItemsLayout becomes visible at once, but its items stay invisible until
     * startSubscriptionAnimation fades them in.
     */
    private fun setupPlayAnimationState() {
        setupInitialVisibility()
        binding.bgView.elevation = 0f

        AnimatorSet().apply {
            playTogether(getAnimators())
            start()
        }
        visible(binding.subscriptionItemsLayout)
    }

    /**
     * For subscribers it returns after showing the icons, so the subscription background, items
     * and bottom links keep their current visibility.
     */
    private fun setupStaticState() {
        applyVisibility(
            View.VISIBLE,
            binding.iv100Pushups,
            binding.iv20Pullups,
            binding.iv200Situps,
            binding.iv200Squats,
            binding.iv7Minutes
        )
        if (hasSubscription()) return
        visible(binding.viewSubscriptionBackground)
        if (isFirstSubscriptionItemEnabled()) {
            visible(binding.layoutFirstSubscriptionItem.root)
        }
        if (isSecondSubscriptionItemEnabled()) {
            visible(binding.layoutSecondSubscriptionItem.root)
        }
        showBottomActions(binding)
    }

    /**
     * Everything is started together by playTogether, so each fade's delay counts from the same
     * moment the app screens begin to slide.
     */
    private fun getAnimators(): List<Animator> {

        val animators = ArrayList<Animator>()

        animators.add(getTranslateXAnimation(binding.ivAppScreens))

        // The "See more" fade is added only without a subscription, so for subscribers
        // seeMoreAvailable never becomes true and scrolling does nothing.
        if (hasSubscription().not()) {
            val animator: Animator = getFadeInAnimator(
                binding.btnSeeMore,
                1600
            )
            // "See more" becomes usable once its fade-in starts
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    seeMoreAvailable = true
                }
                override fun onAnimationRepeat(p0: Animator) {
                }
                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }

            })
            animators.add(animator)
        }
        animators.add(
            getFadeInAnimator(
                binding.iv100Pushups,
                textAnimationStartDelay,
                textAnimationDuration
            )
        )
        animators.add(
            getFadeInAnimator(
                binding.iv200Situps,
                textAnimationStartDelay,
                textAnimationDuration
            )
        )
        animators.add(
            getFadeInAnimator(
                binding.iv7Minutes,
                textAnimationStartDelay,
                textAnimationDuration
            )
        )
        animators.add(
            getFadeInAnimator(
                binding.iv200Squats,
                textAnimationStartDelay,
                textAnimationDuration
            )
        )
        animators.add(
            getFadeInAnimator(
                binding.iv20Pullups,
                textAnimationStartDelay,
                textAnimationDuration
            )
        )
        return animators
    }

    /**
     * Each handler uses a null-safe call, so taps before a listener is assigned do nothing.
     */
    private fun initClickListeners() {
        binding.iv100Pushups.setOnClickListener { actionClickListener?.on100PushupsClicked() }
        binding.iv20Pullups.setOnClickListener { actionClickListener?.on20PullupsClicked() }
        binding.iv200Situps.setOnClickListener { actionClickListener?.on200SitupsClicked() }
        binding.iv200Squats.setOnClickListener { actionClickListener?.on200SquatsClicked() }
        binding.iv7Minutes.setOnClickListener { actionClickListener?.on7MinuteClicked() }
        binding.btnSeeMore.setOnClickListener { onSeeMoreClicked() }
        binding.tvPrivacyPolicy.setOnClickListener { subscriptionClickListener?.onPrivacyPolicyClicked() }
        binding.tvTermsOfServices.setOnClickListener { subscriptionClickListener?.onTermsOfServiceClicked() }
        binding.tvRestorePurchases.setOnClickListener { subscriptionClickListener?.onRestorePurchasesClicked() }
    }

    /**
     * The subscription items use INVISIBLE rather than GONE, so they keep their place in the
     * layout and are still measured while hidden.
     */
    private fun setupInitialVisibility() {

        binding.bgView.elevation = 10f

        applyVisibilityToImages(binding, View.GONE)
        applyVisibility(
            View.GONE,
            binding.viewSubscriptionBackground,
            binding.groupBottomActions,
            binding.btnSeeMore
        )
        invisible(binding.subscriptionItemsLayout)
        if (isFirstSubscriptionItemEnabled()) {
            invisible(binding.layoutFirstSubscriptionItem.root)
        }
        if (isSecondSubscriptionItemEnabled()) {
            invisible(binding.layoutSecondSubscriptionItem.root)
        }
    }

    // Challenge buttons are square, sized to 11% of the page height
    private fun setupButtonsSize() {
        // Example: a page height of 1000 px gives 110 px buttons; a page not yet laid out has
        // height 0, giving size 0.
        val size = (this.height * 0.11).toInt()

        binding.iv100Pushups.setupSize(size)
        binding.iv20Pullups.setupSize(size)
        binding.iv200Situps.setupSize(size)
        binding.iv200Squats.setupSize(size)
        binding.iv7Minutes.setupSize(size)
    }

    /**
     * Changes the existing layout params in place, so a view with no params would throw, and the
     * new size shows on the next layout pass.
     */
    private fun View.setupSize(size: Int) {
        layoutParams.height = size
        layoutParams.width = size
    }

    /**
     * Hiding the button first makes isSeeMoreAvailable false, so later scrolls cannot start the
     * subscription animation a second time.
     */
    private fun onSeeMoreClicked() {
        binding.btnSeeMore.visibility = GONE
         startSubscriptionAnimation()
    }


    private fun applyVisibilityToImages(binding: PageViewChallengeBinding, visibility: Int) {
        applyVisibility(visibility, binding.ivAppScreens)
        applyVisibility(visibility, binding.iv100Pushups)
        applyVisibility(visibility, binding.iv200Situps)
        applyVisibility(visibility, binding.iv7Minutes)
        applyVisibility(visibility, binding.iv200Squats)
        applyVisibility(visibility, binding.iv20Pullups)
    }

    /**
     * Slides the target left by 70% of this page's width; with a width of 1080 px it ends at
     * translationX -756. The first listener shows the target when the slide starts, and the second
     * runs the optional onEnd callback when it finishes.
     */
    private fun getTranslateXAnimation(
        target: View,
        duration: Long = 2000,
        onEnd: (() -> Unit)? = null
    ): ObjectAnimator {
        return ObjectAnimator.ofFloat(
            target,
            "translationX",
            0 - (width * 0.7f)
        ).apply {
            interpolator = LinearInterpolator()
            this.duration = duration.applyAnimationSpeedUp()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    target.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }
            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(p0: Animator) {
                    onEnd?.invoke()
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }
            })
        }
    }

    /**
     * Two separate sets start back to back, so the subscription fades and the bottom-link fades
     * run at the same time.
     */
    private fun startSubscriptionAnimation() {
        AnimatorSet().apply {
            playTogether(getSubscriptionAnimators())
            start()
        }
        AnimatorSet().apply {
            playTogether(getBottomActionsAnimation(binding))
            start()
        }
    }

    /**
     * Subscribers get only the background fade, and each item fades in only if its slot is
     * enabled.
     */
    private fun getSubscriptionAnimators(): List<Animator> {
        val background =
            getFadeInAnimator(binding.viewSubscriptionBackground, duration = 2000)
        if (hasSubscription()) {
            return listOf(background)
        }

        val animators = ArrayList<Animator>()
        animators.add(background)

        if (isFirstSubscriptionItemEnabled()) {
            animators.add(
                getFadeInAnimator(
                    binding.layoutFirstSubscriptionItem.root,
                    3000
                )
            )
        }
        if (isSecondSubscriptionItemEnabled()) {
            animators.add(
                getFadeInAnimator(
                    binding.layoutSecondSubscriptionItem.root,
                    3000
                )
            )
        }
        return animators
    }

    /**
     * Shows the dividers and link texts one by one, while groupBottomActions, hidden in
     * setupInitialVisibility, is left as it is.
     */
    private fun showBottomActions(binding: PageViewChallengeBinding) {
        visible(binding.dividerRestorePurchasePrivacyPolicy)
        visible(binding.dividerPrivacyPolicyTermsOfService)
        visible(binding.tvTermsOfServices)
        visible(binding.tvRestorePurchases)
        visible(binding.tvPrivacyPolicy)
    }

    /**
     * The spread operator passes the five views as the vararg of getFadeInAnimators, after the
     * leading 3000.
     */
    private fun getBottomActionsAnimation(binding: PageViewChallengeBinding): List<Animator> {
        return getFadeInAnimators(
            3000,
            views = *arrayOf(
                binding.dividerRestorePurchasePrivacyPolicy,
                binding.dividerPrivacyPolicyTermsOfService,
                binding.tvTermsOfServices,
                binding.tvRestorePurchases,
                binding.tvPrivacyPolicy
            )
        )
    }

    /**
     * True only after the "See more" fade has started and before onSeeMoreClicked hides the
     * button.
     */
    private fun isSeeMoreAvailable(): Boolean {
        return seeMoreAvailable && binding.btnSeeMore.visibility == VISIBLE
    }

    /**
     * One callback per challenge button, wired in initClickListeners.
     */
    internal interface ActionClickListener {
        fun on100PushupsClicked()
        fun on20PullupsClicked()
        fun on200SitupsClicked()
        fun on200SquatsClicked()
        fun on7MinuteClicked()
    }
}
