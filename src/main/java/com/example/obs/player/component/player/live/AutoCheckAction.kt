/*
 * Passes the stored checked flag, paired with true, to the manager's debounced auto-reward toggle.
 */
package com.example.obs.player.component.player.live

class AutoCheckAction(private val manager: LiveManager, private val isChecked: Boolean) : () -> Unit {
    override fun invoke() {
        manager.debounceToggleAutoReward.invoke(isChecked to true)
    }
}
