package com.cytelix.subscription.billing

import com.cytelix.subscription.core.PurchaseData

/**
 * Hears how a purchase ended: exactly one of the two is called.
 */
interface PurchaseListener {
    fun onPurchaseSuccessfully(purchaseData: PurchaseData)
    fun onPurchaseError(throwable: Throwable)
}
