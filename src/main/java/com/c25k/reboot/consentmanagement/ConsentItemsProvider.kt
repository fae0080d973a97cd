/*
 * Serves consent items from a process-wide cache: the first call loads them through
 * ConsentItemsBuilder, appends a location item unless the last item has view type 2, then fills
 * the cache.
 */
package com.c25k.reboot.consentmanagement

import android.app.Activity

object ConsentItemsProvider {
    private val consentManagementItems: ArrayList<CompanyItem> = arrayListOf()

    fun getConsentManagementItems(activity: Activity, listener: ConsentItemsBuilder.ConsentManagementDataListener) {
        if (consentManagementItems.isEmpty()) {
            loadConsentManagementItems(activity, listener)
            return
        }
        listener.onDataListLoaded(consentManagementItems)
    }

    private fun loadConsentManagementItems(activity: Activity, listener: ConsentItemsBuilder.ConsentManagementDataListener) {
        ConsentItemsBuilder.getConsentManagementItemsList(activity) { items ->
            if (!items.isNullOrEmpty() && items[items.size - 1].viewType != 2) {
                items.add(ConsentItemsBuilder.buildLocationItem())
            }
            // Filled only while still empty, so overlapping first loads don't add the items twice.
            if (consentManagementItems.isEmpty()) consentManagementItems.addAll(items)
            listener.onDataListLoaded(consentManagementItems)
        }
    }
}
