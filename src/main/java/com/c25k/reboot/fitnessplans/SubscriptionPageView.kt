/*
 * Asks SubscriptionManager for products, filters them with SubscriptionUserRulesFilter, and passes
 * each product at position 0 or 1 to the first slot and each at position 2 to the second slot
 * through the abstract setup hooks. For each slot it matches, it adds a zero placeholder height
 * and a margin to a shared list. Subclasses then call the observe methods, whose one-shot layout
 * listeners write the measured height into that list. Once no entry is zero, the summed height
 * scales a background view vertically.
 */
package com.c25k.reboot.fitnessplans

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import com.c25k.reboot.R
import com.c25k.reboot.databinding.SubscriptionButtonBinding
import com.c25k.reboot.subscription.SubscriptionUserRulesFilter
import com.c25k.reboot.utils.Utils
import com.cytelix.subscription.SubscriptionManager
import com.cytelix.subscription.promotions.SubsConfigData
import org.jetbrains.anko.textColor
import org.koin.core.KoinComponent
import timber.log.Timber

abstract class SubscriptionPageView(context: Context, attributeSet: AttributeSet) : BasePageView(context, attributeSet), KoinComponent {

    enum class HeightKey {
        FIRST,
        SECOND,
        MARGIN
    }

    /**
     * value is var so a layout listener can overwrite the zero placeholder in place.
     */
    data class Height(val key: HeightKey, var value: Int)

    private var isFirstSubscriptionItem = false
    private var isSecondSubscriptionItem = false

    companion object {
        /**
         * At or below this height the background is left unscaled; above it, scaleY becomes the
         * height divided by this value.
         */
        const val bgSubscriptionViewThreshold = 350f
    }

    protected var heights: List<Height> = listOf()
    override fun onCreate() {
        super.onCreate()

        SubscriptionManager.getAvailableProducts { availableProducts: List<SubsConfigData> ->
            if (availableProducts.isEmpty()) return@getAvailableProducts
            val heights = mutableListOf<Height>()
            // Positions 0 and 1 both map to the first slot, so products at both positions call
            // setupFirstSubscriptionItem twice and add two FIRST entries.
            SubscriptionUserRulesFilter.filterWithUserRules(availableProducts).forEachIndexed { _, promotionData ->
                if(promotionData.isFirstSubscriptionItem()) {
                    isFirstSubscriptionItem = true
                    setupFirstSubscriptionItem(promotionData)
                    setupSubscriptionItemHeight(heights, HeightKey.FIRST)
                }
                if(promotionData.isSecondSubscriptionItem()) {
                    isSecondSubscriptionItem = true
                    setupSecondsSubscriptionItem(promotionData)
                    setupSubscriptionItemHeight(heights, HeightKey.SECOND)
                }
                // Each pass publishes a read-only copy of the list, but the Height objects are
                // shared, so listener updates to their values still show through.
                this.heights = heights.toList()
            }
        }
    }

    fun hasSubscription(): Boolean = Utils.hasSubscription()

    private fun SubsConfigData.isFirstSubscriptionItem() = this.position == 0 || this.position == 1

    private fun SubsConfigData.isSecondSubscriptionItem() = this.position == 2

    /**
     * Only non-null fields set and show their view; a null field leaves that view as it was. The
     * colour goes only to the texts outside the button, while the three button texts keep their
     * layout colour.
     */
    fun SubscriptionButtonBinding.setItem(
        data: SubsConfigData,
        colorForOutsideOfButtonTexts : Int = Color.WHITE
    ) {
        data.topDescription?.let {
            topDescription.text = it
            topDescription.textColor = colorForOutsideOfButtonTexts
            topDescription.visible()
        }

        data.bottomDescription?.let {
            bottomDescription.text = it
            bottomDescription.textColor = colorForOutsideOfButtonTexts
            bottomDescription.visible()
        }

        data.buttonTopDescription?.let {
            buttonTopDescription.text = it
            buttonTopDescription.visible()
        }

        data.buttonMiddleDescription?.let {
            buttonMiddleDescription.text = it
            buttonMiddleDescription.visible()
        }

        data.buttonBottomDescription?.let {
            buttonBottomDescription.text = it
            buttonBottomDescription.visible()
        }

        // Skipped when either promotion or its promoDescription is null.
        data.promotion?.promoDescription?.let {
            this.promoDescription.text = it
            this.promoDescription.textColor = colorForOutsideOfButtonTexts

            this.promoDescription.visible()
        }

    }

    abstract fun setupFirstSubscriptionItem(data: SubsConfigData)

    abstract fun setupSecondsSubscriptionItem(data: SubsConfigData)

    fun isSecondSubscriptionItemEnabled() = isSecondSubscriptionItem

    fun isFirstSubscriptionItemEnabled() = isFirstSubscriptionItem

    /**
     * Any zero entry means a slot is still unmeasured. For example, [FIRST 0, MARGIN 16] gives
     * null, and after FIRST becomes 300 it gives 316. An empty list sums to 0.
     */
    protected fun calculateHeight(): Int? =
        if(heights.firstOrNull { it.value == 0 } == null) {//calculate the sum of all values
            heights.sumBy { it.value }
        } else {//not ready yet - still values missing
            null
        }

    protected fun setupSubscriptionItemHeight(heightsMap: MutableList<Height>, key: HeightKey) {
        // The margin dimension is truncated to Int; one margin is added per matched slot.
        heightsMap.add(Height(key = key, value = 0))
        heightsMap.add(Height(key = HeightKey.MARGIN, value = context.resources.getDimension(R.dimen.margin_between_subscription_buttons).toInt()))
    }

    /**
     * Removes this listener from the given view's observer, so it must be the same view it was
     * registered on.
     */
    protected fun ViewTreeObserver.OnGlobalLayoutListener.removeViewTreeObserver(victim: View) {
        victim.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    protected fun observeSubscriptionItemHeight(
        view: View,
        key: HeightKey,
        onHeightCalculated: ((Int) -> Unit)?
    ) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes that run before the view has a height keep the listener registered
                // for the next pass.
                if(view.height == 0) return
                // Only the first entry with this key is updated; a duplicate key keeps its zero.
                heights.firstOrNull { it.key == key }?.value = view.height

                val totalHeight = calculateHeight()
                // While another slot is still unmeasured, the callback gets this view's own height
                // instead of the total. The listener is removed on both paths, so each observer
                // reports once.
                if(totalHeight == null) {
                    onHeightCalculated?.invoke(view.height)
                    removeViewTreeObserver(view)
                    return
                } else {
                    Timber.i("Subscription key ${key} height: ${view.height} - total height: $totalHeight")
                    onHeightCalculated?.invoke(totalHeight)
                }

                removeViewTreeObserver(view)
            }
        })
    }

    protected fun observeFirstSubscriptionItemHeight(subscriptionItemRootView: View, viewSubscriptionBackground: View, onHeightChanged: (() -> Unit)? = null) {
        // For a disabled item, no listener is added and onHeightChanged is never invoked.
        if(!isFirstSubscriptionItemEnabled()) return
        observeSubscriptionItemHeight(subscriptionItemRootView, HeightKey.FIRST) { viewHeight ->
            scaleSubscriptionBgView(viewSubscriptionBackground, viewHeight, onHeightChanged)
        }
    }

    protected fun observeSecondSubscriptionItemHeight(subscriptionItemRootView: View, viewSubscriptionBackground: View, onHeightChanged: (() -> Unit)? = null) {
        // Like the first slot, a disabled second slot adds no listener.
        if(!isSecondSubscriptionItemEnabled()) return
        observeSubscriptionItemHeight(subscriptionItemRootView, HeightKey.SECOND) { viewHeight ->
            scaleSubscriptionBgView(viewSubscriptionBackground, viewHeight, onHeightChanged)
        }
    }

    protected fun scaleSubscriptionBgView(subscriptionBgView: View, viewHeight: Int, onHeightCalculated: (() -> Unit)?) {
        // For example, a height of 300 skips scaling and just invokes the callback, while 700 sets
        // scaleY to 2.0 before invoking it.
        if(viewHeight.toFloat() <= bgSubscriptionViewThreshold) {
            onHeightCalculated?.invoke()
            return
        }
        subscriptionBgView.scaleY = viewHeight / bgSubscriptionViewThreshold
        onHeightCalculated?.invoke()
    }
}
