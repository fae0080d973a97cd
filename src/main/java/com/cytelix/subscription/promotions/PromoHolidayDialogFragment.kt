/*
 * Shows a banner dialog whose claim button stays disabled until the offers are loaded. The offers
 * under the argument's root key are read through SubsConfigFetcher with the parser given to
 * getInstance; the first running everyone-offer with a promotion supplies the banner's
 * description, and without one the dialog closes itself. Claiming calls claimListener, then
 * dismisses.
 */
package com.cytelix.subscription.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.c25k.reboot.R
import com.c25k.reboot.databinding.DialogFragmentPromoHolidayBannerBinding

/**
 * The holiday-promotion banner: loads the app's offers, shows the promoted one, and calls the
 * claim listener when the user takes it. Closes itself when no offer is promoted.
 */
class PromoHolidayDialogFragment : DialogFragment() {

    /**
     * Called on a claim tap, before the dialog closes; null means the tap only closes it.
     */
    var claimListener: (() -> Unit)? = null
    /**
     * Kept only in this field, not in the arguments, so an instance the system creates without
     * getInstance parses with the default.
     */
    private var parser: SubsConfigParser = DefaultSubsConfigParser
    private lateinit var binding: DialogFragmentPromoHolidayBannerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentPromoHolidayBannerBinding.inflate(inflater, container, false)
        binding.viewClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.viewClaim.setOnClickListener {
            claimListener?.invoke()
            dismissAllowingStateLoss()
        }
        // Disabled until a promotion is shown, so claim can't be taken before the offers load.
        binding.viewClaim.isEnabled = false
        loadPromotion()
        return binding.root
    }

    private fun loadPromotion() {
        val rootKey = requireArguments().getString(KEY_ROOT_KEY).orEmpty()
        SubsConfigFetcher.getSubsConfigData(requireContext(), rootKey, parser) { configs ->
            if (!isAdded) return@getSubsConfigData
            binding.progressBar.visibility = View.GONE
            val promotion = DefaultAvailableProductRules.applyAllUserRules(configs).firstOrNull { it.promotion != null }?.promotion
            // No promoted offer, which includes a config that couldn't be read and so came back
            // empty, closes the dialog.
            if (promotion == null) return@getSubsConfigData dismissAllowingStateLoss()
            binding.ivPromoHolidayBanner.setImageResource(R.drawable.subscription_promo_holiday_banner)
            // Without a promotion text the description falls back to the app's string resource.
            binding.ivPromoHolidayBanner.contentDescription = promotion.promoDescription ?: getString(R.string.subscription_promo_holiday_banner)
            binding.viewClaim.isEnabled = true
        }
    }

    companion object {
        private const val KEY_ROOT_KEY = "root_key"

        fun getInstance(rootKey: String, parser: SubsConfigParser) = PromoHolidayDialogFragment().apply {
            arguments = Bundle().apply { putString(KEY_ROOT_KEY, rootKey) }
            this.parser = parser
        }
    }
}
