/*
 * Full-screen dialog offering a subscription to a user whose subscription has expired. The caller
 * gets an instance from getInstance, supplies the card through setData and sets
 * onStartPurchaseFlow before show. If no card was supplied, the dialog dismisses itself as soon as
 * its view is created. While open, it watches the app's unlock state and closes once a
 * subscription exists. The close icon and the bottom text both dismiss it; the main button hands
 * the card to onStartPurchaseFlow without dismissing.
 */
package com.c25k.reboot.subscription

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.c25k.reboot.R
import com.c25k.reboot.databinding.DialogFragmentExpiredUserPromotionalPopupBinding
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider
import com.c25k.reboot.utils.Utils
import com.cytelix.subscription.promotions.SubsConfigData

import timber.log.Timber

class ExpiredUserPromotionalPopup : DialogFragment() {

    private lateinit var binding : DialogFragmentExpiredUserPromotionalPopupBinding
    /**
     * Held only in memory and never written to the arguments bundle, so after the fragment is
     * recreated it is null and the dialog dismisses itself.
     */
    private var subsConfigData: SubsConfigData? = null

    /**
     * Invoked with the card when the main button is tapped; the dialog stays open, so closing it
     * is up to the callback or the unlock-state observer.
     */
    var onStartPurchaseFlow: ((subsConfigData: SubsConfigData) -> Unit)? = null

    fun setData(subsConfigData: SubsConfigData) {
        this.subsConfigData = subsConfigData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFragmentExpiredUserPromotionalPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops setup when the fragment is detached or its activity is finishing or destroyed, so
        // no listeners are attached in that state.
        if (!isSafeToContinue()) {
            dismissAllowingStateLoss()
            return
        }

        // The emitted value is ignored; each change re-checks Utils.hasSubscription. Tying the
        // observer to viewLifecycleOwner stops updates once the view is destroyed.
        AppUnlockStateProvider.appLockStateLiveData.observe(viewLifecycleOwner, {
            if (Utils.hasSubscription() && isSafeToContinue()) {
                dismissAllowingStateLoss()
            }
        })

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.bottomDescription.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The elvis fires only when subsConfigData is null, because the let block ends in a
        // Unit-returning call.
        subsConfigData?.let { cardData ->
            setItem(buildConfigData(cardData))
            binding.viewBtn.setOnClickListener {
                Timber.i("Start executing the purchase flow for expired user.. $onStartPurchaseFlow")
                onStartPurchaseFlow?.invoke(cardData)
            }
        } ?: dismissAllowingStateLoss()
    }

    /**
     * Skips the transaction on a destroyed manager, and commits allowing state loss so showing
     * after onSaveInstanceState does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed) {
            return
        }
        val fragmentTransaction = manager.beginTransaction()
        fragmentTransaction.add(this, tag)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Copies nine of the card's fields into a new SubsConfigData, which setItem then reads.
     */
    private fun buildConfigData(cardData: SubsConfigData): SubsConfigData {
        return SubsConfigData(cardData.position, cardData.type, cardData.userType, cardData.productId,
                cardData.offerTags, cardData.activePeriods, cardData.topDescription, cardData.buttonTopDescription,
                cardData.buttonMiddleDescription)
    }

    /**
     * A null field leaves the layout's own text in place; the bottom description is made visible
     * only when present.
     */
    private fun setItem(item: SubsConfigData, @ColorInt colorForOutsideOfButtonTexts: Int = Color.WHITE) {
        item.bottomDescription?.let {
            binding.bottomDescription.text = it
            binding.bottomDescription.setTextColor(colorForOutsideOfButtonTexts)
            binding.bottomDescription.visibility = View.VISIBLE
        }

        item.buttonMiddleDescription?.let {
            binding.buttonMiddleDescription.text = it
        }
    }

    /**
     * Returns false when there is no context or activity, or when the activity is finishing or
     * destroyed.
     */
    private fun isSafeToContinue(): Boolean {
        if (context == null) {
            return false
        }
        if (activity == null) {
            return false
        }
        if (activity?.isFinishing == true) {
            return false
        }
        if (activity?.isDestroyed == true) {
            return false
        }
        return true
    }

    companion object {
        fun getInstance(): ExpiredUserPromotionalPopup {
            return ExpiredUserPromotionalPopup()
        }
    }
}
