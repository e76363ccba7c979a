/*
 * Returns the ViewModelStore of the owner the producer yields, asking for the owner again on every
 * call.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer (private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }

}
