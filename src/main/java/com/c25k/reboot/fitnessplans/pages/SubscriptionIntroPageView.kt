/*
 * Shows an animated subscription intro page whose content depends on whether the user already has
 * a subscription. onCreate must run first: it inflates the lateinit binding, wires click
 * listeners, hides most views and fills the text. After that, either loadStaticState shows the
 * final layout at once, or loadPlayAnimationState runs a chain: the background pans, the title
 * zooms in, then the text fades in, and for unsubscribed users the plan items and bottom links
 * fade in afterwards. The hasScrollControl flag is shared by these paths and gates
 * isScrollAvailable until the chain finishes.
 */
package com.c25k.reboot.fitnessplans.pages

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.text.HtmlCompat
import com.c25k.reboot.R
import com.c25k.reboot.database.DatabaseHelper
import com.c25k.reboot.databinding.PageViewIntroSubscriptionBinding
import com.c25k.reboot.fitnessplans.SubscriptionPageView
import com.c25k.reboot.fitnessplans.interactors.SubscriptionClickListener
import com.cytelix.subscription.promotions.SubsConfigData
import io.realm.Realm

class SubscriptionIntroPageView(
    context: Context,
    attrs: AttributeSet
) : SubscriptionPageView(context, attrs) {

    /**
     * Receives plan taps and bottom-link taps; every call goes through the safe-call operator, so
     * taps while it is null do nothing.
     */
    var actionClickListener: SubscriptionClickListener? = null

    /**
     * Starts true, which keeps isScrollAvailable false; it is cleared by loadStaticState or when
     * the last animation of the played chain ends.
     */
    private var hasScrollControl = true
    /**
     * Set in onCreate; any load or setup method called before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PageViewIntroSubscriptionBinding

    /**
     * The flag is cleared before anything else, so scrolling is available immediately in the
     * static state without waiting for an animation.
     */
    override fun loadStaticState() {
        hasScrollControl = false
        setupStaticState()

        // Subscribed users show no plan items, so the background elevation is dropped at once.
        // Otherwise the items layout is revealed and the elevation dropped only from the height
        // callbacks.
        if (hasSubscription()) {
            binding.ivBackground.elevation = 0f
        } else {
            observeFirstSubscriptionItemHeight(
                subscriptionItemRootView = binding.layoutFirstSubscriptionItem.root,
                viewSubscriptionBackground = binding.viewSubscriptionBackground,
                onHeightChanged = {
                    visible(binding.subscriptionItemsLayout)
                    binding.ivBackground.elevation = 0f
                }
            )
            observeSecondSubscriptionItemHeight(
                subscriptionItemRootView = binding.layoutFirstSubscriptionItem.root,
                viewSubscriptionBackground = binding.viewSubscriptionBackground,
                onHeightChanged = {
                    visible(binding.subscriptionItemsLayout)
                    binding.ivBackground.elevation = 0f
                }
            )
        }
    }

    /**
     * Unlike loadStaticState, this leaves hasScrollControl set; only the listeners at the end of
     * the animation chain clear it.
     */
    override fun loadPlayAnimationState() {
        setupStaticState()
        // The animation starts immediately for subscribed users. For unsubscribed users it waits
        // on the plan item height callbacks, and setupPlayAnimationState re-hides the views shown
        // by setupStaticState before playing.
        if (hasSubscription()) {
            setupPlayAnimationState()
        } else {
            observeFirstSubscriptionItemHeight(
                subscriptionItemRootView = binding.layoutFirstSubscriptionItem.root,
                viewSubscriptionBackground = binding.viewSubscriptionBackground,
                onHeightChanged = { setupPlayAnimationState() }
            )
            observeSecondSubscriptionItemHeight(
                subscriptionItemRootView = binding.layoutFirstSubscriptionItem.root,
                viewSubscriptionBackground = binding.viewSubscriptionBackground,
                onHeightChanged = { setupPlayAnimationState() }
            )
        }
    }

    /**
     * Inverted flag: scrolling is reported available only once hasScrollControl is false.
     */
    override fun isScrollAvailable(): Boolean = !hasScrollControl

    override fun onCreate() {
        binding = PageViewIntroSubscriptionBinding.inflate(LayoutInflater.from(context), this, true)
        // The listener returns true, consuming every touch, so the user can never drag the
        // background scroller; only startTranslateBackgroundAnimation moves it.
        binding.scrollViewBackground.setOnTouchListener { _, _ -> true }
        initClickListeners()
        setupInitialVisibility()
        setupTexts()

        // Called after the binding is inflated, so any overridden method the base class invokes
        // from here can already use binding.
        super.onCreate()
    }

    /**
     * The listener captures data.position, so a tap reports the position of the item last passed
     * in.
     */
    override fun setupFirstSubscriptionItem(data: SubsConfigData) {
        binding.layoutFirstSubscriptionItem.root.setOnClickListener {
            actionClickListener?.onThreeMonthsSubscriptionClicked(data.position)
        }
        binding.layoutFirstSubscriptionItem.setItem(data)
    }

    override fun setupSecondsSubscriptionItem(data: SubsConfigData) {
        binding.layoutSecondSubscriptionItem.root.setOnClickListener {
            actionClickListener?.on12MonthsSubscriptionClicked(data.position)
        }
        binding.layoutSecondSubscriptionItem.setItem(data)
    }

    /*
    Private Methods
     */

    private fun initClickListeners() {
        // The three bottom links only forward to actionClickListener and carry no data of their
        // own.
        binding.tvPrivacyPolicy.setOnClickListener { actionClickListener?.onPrivacyPolicyClicked() }
        binding.tvTermsOfServices.setOnClickListener { actionClickListener?.onTermsOfServiceClicked() }
        binding.tvRestorePurchases.setOnClickListener { actionClickListener?.onRestorePurchasesClicked() }
    }

    /**
     * Plan items are hidden only when enabled, so a disabled item keeps whatever visibility the
     * layout gives it. INVISIBLE keeps the item's space in the layout, while GONE views give up
     * their space until shown.
     */
    private fun setupInitialVisibility() {
        binding.ivBackground.elevation = 10f

        if (isFirstSubscriptionItemEnabled()) invisible(binding.layoutFirstSubscriptionItem.root)
        if (isSecondSubscriptionItemEnabled()) invisible(binding.layoutSecondSubscriptionItem.root)
        invisible(binding.subscriptionItemsLayout)
        invisible(binding.unsubscribedTextsGroup)

        gone(binding.tvTitle)
        gone(binding.ratingImageView)
        gone(binding.subscribedTextsGroup)
        gone(binding.viewSubscriptionBackground)

        gone(binding.tvPrivacyPolicy)
        gone(binding.tvRestorePurchases)
        gone(binding.tvTermsOfServices)
        gone(binding.dividerRestorePurchasePrivacyPolicy)
        gone(binding.dividerPrivacyPolicyTermsOfService)
    }

    /**
     * Subscribed users get a four-step sequential fade, and the chain ends here by clearing
     * hasScrollControl. Unsubscribed users get the icon and text fades and then continue into
     * startSubscriptionAnimation.
     */
    private fun startTextAnimation() {
        if (hasSubscription()) {
            val subscribedTextAnimationSet = AnimatorSet()
            subscribedTextAnimationSet.playSequentially(getSubscribedTextAnimators())
            subscribedTextAnimationSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    hasScrollControl = false
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
            subscribedTextAnimationSet.start()
        } else {
            /*
                Unsubscribed user
             */
            val unsubscribedTextAnimationSet = AnimatorSet()
            unsubscribedTextAnimationSet.playSequentially(getUnsubscribedTextAnimators())
            unsubscribedTextAnimationSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    startSubscriptionAnimation()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
            unsubscribedTextAnimationSet.start()
        }
    }

    /**
     * Two sets start at the same moment. Only the plan set's end listener clears hasScrollControl;
     * the bottom-links set has no listener.
     */
    private fun startSubscriptionAnimation() {
        val subscriptionAnimationSet = AnimatorSet()
        subscriptionAnimationSet.playTogether(getSubscriptionAnimators())
        subscriptionAnimationSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                hasScrollControl = false
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        subscriptionAnimationSet.start()

        val bottomViewsAnimationSet = AnimatorSet()
        bottomViewsAnimationSet.playTogether(getBottomActionsAnimation(binding))
        bottomViewsAnimationSet.start()
    }

    /**
     * playSequentially runs these fades one after another in list order, ending with the rating
     * image.
     */
    private fun getSubscribedTextAnimators(): List<Animator> {
        with(mutableListOf<Animator>()) {
            add(binding.subscribedFirstText.getFadeInAnimator())
            add(binding.subscribedSecondText.getFadeInAnimator())
            add(binding.subscribedThirdText.getFadeInAnimator())
            add(binding.ratingImageView.getFadeInAnimator())
            return this
        }
    }

    /**
     * Each icon and text pair is wrapped in its own AnimatorSet so both fade together, while the
     * outer sequential set runs the four pairs and then the rating image in turn.
     */
    private fun getUnsubscribedTextAnimators(): List<Animator> {
        with(mutableListOf<Animator>()) {
            val iconAnimatorFirst = AnimatorSet()
            iconAnimatorFirst.playTogether(getPairedFadeInAnimators(binding.ivFirstLabel, binding.tvFirstText))
            add(iconAnimatorFirst)

            val iconAnimatorSecond = AnimatorSet()
            iconAnimatorSecond.playTogether(
                getPairedFadeInAnimators(
                    binding.ivSecondLabel,
                    binding.tvSecondText
                )
            )
            add(iconAnimatorSecond)

            val iconAnimatorThird = AnimatorSet()
            iconAnimatorThird.playTogether(getPairedFadeInAnimators(binding.ivThirdLabel, binding.tvThirdText))
            add(iconAnimatorThird)

            val iconAnimatorFourth = AnimatorSet()
            iconAnimatorFourth.playTogether(getPairedFadeInAnimators(binding.ivFourthLabel, binding.tvFourthText))
            add(iconAnimatorFourth)

            val ratingImageViewAnimator = AnimatorSet()
            // A one-item set, so the rating fade counts as a single step in the sequential list,
            // with its own 500 ms duration.
            ratingImageViewAnimator.playTogether(binding.ratingImageView.getFadeInAnimator(duration = 500L))
            add(ratingImageViewAnimator)
            return this
        }
    }

    private fun getPairedFadeInAnimators(iconView: View, textView: View): List<Animator> =
        listOf(
            iconView.getFadeInAnimator(),
            textView.getFadeInAnimator()
        )

    /**
     * The subscription background fade always comes first. Enabled plan items are appended with a
     * 1500 ms delay argument, and the caller plays the whole list together.
     */
    private fun getSubscriptionAnimators(): List<Animator> {
        val animatorList: MutableList<Animator> = binding.viewSubscriptionBackground.getFadeInAnimator(
            duration = 2000L,
        ).run {
            if (hasSubscription()) listOf(this) else mutableListOf(this)
        }.toMutableList()

        // Subscribed users return here with only the background fade.
        if (hasSubscription()) return animatorList

        if (isFirstSubscriptionItemEnabled())
            animatorList.add(
                binding.layoutFirstSubscriptionItem.root.getFadeInAnimator(
                    delay = 1500L,
                )
            )
        if (isSecondSubscriptionItemEnabled())
            animatorList.add(
                binding.layoutSecondSubscriptionItem.root.getFadeInAnimator(
                    delay = 1500L,
                )
            )
        return animatorList
    }

    /**
     * Pans the background by animating the scroller's scrollX between two offsets derived from the
     * screen width. For example, a width of 1080 gives 756 + 1080 = 1836 as the start and 432 +
     * 1080 = 1512 as the end, a leftward pan of 324 px.
     */
    private fun startTranslateBackgroundAnimation(duration: Long = 7000L) {
        val scrollerWidth: Int = binding.scrollViewBackground.resources.displayMetrics.widthPixels
        val initialScrollX = ((scrollerWidth * 70) / 100 + scrollerWidth)
        val scrollXDestination = ((scrollerWidth * 40) / 100 + scrollerWidth)
        with(
            ObjectAnimator.ofInt(
                binding.scrollViewBackground,
                "scrollX",
                initialScrollX, scrollXDestination
            )
        ) {
            this.interpolator = LinearInterpolator()
            // The requested duration passes through applyAnimationSpeedUp before use.
            // setupStaticState passes 0, so the jump to the end offset is immediate.
            this.duration = applyAnimationSpeedUp(duration)
            this.start()
        }
    }

    /**
     * Sets the dividers and links VISIBLE directly, for the static state.
     */
    private fun showBottomActions(binding: PageViewIntroSubscriptionBinding) {
        val views = arrayOf(
            binding.dividerRestorePurchasePrivacyPolicy,
            binding.dividerPrivacyPolicyTermsOfService,
            binding.tvTermsOfServices,
            binding.tvRestorePurchases,
            binding.tvPrivacyPolicy,
        )
        applyVisibility(View.VISIBLE, *views)
    }

    /**
     * Fade-in counterpart of showBottomActions for the same five views, given a 1500 ms delay.
     */
    private fun getBottomActionsAnimation(binding: PageViewIntroSubscriptionBinding): List<Animator> =
        getFadeInAnimators(
            delay = 1500L,
            views = *arrayOf(
                binding.dividerRestorePurchasePrivacyPolicy,
                binding.dividerPrivacyPolicyTermsOfService,
                binding.tvTermsOfServices,
                binding.tvRestorePurchases,
                binding.tvPrivacyPolicy,
            )
        )

    /**
     * Puts the page in its end state without animation. Both text groups are first reset and then
     * only the group for the current subscription state is shown; the plan items and bottom links
     * appear only for unsubscribed users.
     */
    private fun setupStaticState() {
        startTranslateBackgroundAnimation(0L)
        visible(binding.tvTitle)
        visible(binding.ratingImageView)
        invisible(binding.unsubscribedTextsGroup)
        gone(binding.subscribedTextsGroup)

        if (hasSubscription()) {
            visible(binding.subscribedTextsGroup)
        } else {
            visible(binding.unsubscribedTextsGroup)
            visible(binding.viewSubscriptionBackground)
            if (isFirstSubscriptionItemEnabled()) visible(binding.layoutFirstSubscriptionItem.root)
            if (isSecondSubscriptionItemEnabled()) visible(binding.layoutSecondSubscriptionItem.root)
            showBottomActions(binding)
        }
    }

    /**
     * Re-runs setupInitialVisibility so that views shown by setupStaticState start hidden again
     * before fading in.
     */
    private fun setupPlayAnimationState() {
        setupInitialVisibility()
        startTranslateBackgroundAnimation()
        visible(binding.subscriptionItemsLayout)
        binding.ivBackground.elevation = 0f
        with(binding.tvTitle) {
            visible(this)
            // The text animation starts only when the title zoom reports its end.
            startZoomInAnimation(
                onEnd = { startTextAnimation() }
            )
        }
    }

    /**
     * Reads the plan's week count from the default Realm and formats it into an HTML string
     * resource for the second text line.
     */
    private fun setupTexts() {
        // use closes the Realm instance even if the query throws.
        val numberOfWeeks =
            Realm.getDefaultInstance().use { realm -> DatabaseHelper.getNumberOfWeeks(realm).toString() }
        val htmlString = context.getString(R.string.subscription_screen_label_2, numberOfWeeks)


        // API 24 and newer parse the HTML with HtmlCompat in legacy mode; older versions use the
        // platform Html.fromHtml.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(htmlString)

        binding.tvSecondText.text = spanned

    }
}
