/*
 * Turns a supplier of a ViewModelStoreOwner into a function returning that owner's store, read on
 * each call.
 */
package com.cytelix.achievements.presentation.current.challenge

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
        Function0<ViewModelStore> {

    override fun invoke() = ownerProducer().viewModelStore
}
