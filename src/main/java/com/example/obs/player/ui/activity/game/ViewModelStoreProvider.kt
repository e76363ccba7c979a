/*
 * Exposes the activity's ViewModel store as a no-argument function, read from the activity on each
 * call.
 */
package com.example.obs.player.ui.activity.game

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
  override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
