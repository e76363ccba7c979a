/*
 * Supplies a ViewModel factory on demand. Each call asks the producer for the owner, uses that
 * owner's default factory if it offers one, and otherwise uses the fragment's default factory.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer (
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on every invoke, not when the object is created, so it may differ
        // between calls.
        val owner = ownerProducer()
        val factoryPromise: ViewModelProvider.Factory? =
                if(owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null
        return if(factoryPromise != null) factoryPromise else{
            fragment.getDefaultViewModelProviderFactory()
        }
    }

}
